package androidx.camera.core.impl;

import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;

/** Stand-in for CameraX's StateObservable (CameraX is not served here): the observers of a state. */
public abstract class StateObservable<T> implements Observable<T> {
    public final Set<Observable.Observer<? super T>> observers = new CopyOnWriteArraySet<>();
}
