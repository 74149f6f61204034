/*
 * Runs propagateAll on whichever thread executes it, then posts the optional callback to the given
 * handler rather than running it inline.
 */
package effect.graph;

import android.os.Handler;

/**
 * 传播所有节点的效果，结束后执行回调
 *
 */
public final class InvalidateRunnable implements Runnable {

    public final EffectViewModel viewModel;
    public final Runnable callback;
    public final Handler handler;

    public InvalidateRunnable(EffectViewModel viewModel, Runnable callback, Handler handler) {
        this.viewModel = viewModel;
        this.callback = callback;
        this.handler = handler;
    }

    @Override
    public void run() {
        viewModel.propagateAll();
        if (callback != null)
            handler.post(callback);
    }
}
