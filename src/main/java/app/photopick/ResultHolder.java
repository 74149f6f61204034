package app.photopick;

/** Holds a pick result for later. PickPhotoSheet keeps the slot but never fills it. */
public final class ResultHolder {
}
