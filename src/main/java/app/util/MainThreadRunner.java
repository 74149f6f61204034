/*
 * Runs a Runnable on the main thread: directly when already there, otherwise by posting it to a
 * Handler for the main looper obtained from a SingletonHolder.
 */
package app.util;

import android.os.Handler;
import android.os.Looper;

import common.SingletonHolder;

public final class MainThreadRunner {

    /**
     * The holder's factory is an adapter whose create builds a main-looper Handler.
     */
    public static SingletonHolder<Handler, Void> mainHandler =
        new SingletonHolder<>(
            MainHandlerAdapter.jsonReaderAdapter);

    /**
     * Returns true when the runnable ran synchronously before returning, false when it was only
     * queued and will run later.
     */
    public static boolean runOnMainThread(Runnable runnable) {
        if (Looper.getMainLooper().getThread() == Thread.currentThread()) {
            runnable.run();
            return true;
        }

        mainHandler.get(null).post(runnable);

        return false;
    }
}
