package s5;

/** An image a pick sheet has yet to hand on. PickPhotoSheet keeps the slot but never fills it. */
public final class PendingImage {
}
