/*
 * Holds the registry of every DrawableNode built with its nodes adapter and drives full rebuilds,
 * either directly or by posting an InvalidateRunnable to a handler.
 */
package effect.graph;

import android.app.Application;
import android.os.Handler;
import android.util.Log;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.SavedStateHandle;

import java.util.List;

public class EffectViewModel extends AndroidViewModel {
    public TaskAdapter nodes = new TaskAdapter();
    public SavedStateHandle savedStateHandle;
    public EffectViewModel(Application application, SavedStateHandle savedStateHandle) {
        super(application);
        this.savedStateHandle=savedStateHandle;
    }

    // 先把所有节点标记为脏，再从每个节点向下游重新生成
    public final void propagateAll() {
        // Marking finishes before any rebuild starts, so ApplyVisitor sees every node dirty until
        // it is rebuilt; a node reached both from the list and from upstream can be rebuilt more
        // than once.
        for (DrawableNode node : (List<DrawableNode>) nodes.payload) {
            node.node.visit(new MarkVisitor());
        }
        for (DrawableNode node : (List<DrawableNode>) nodes.payload) {
            node.node.visit(new ApplyVisitor());
        }
    }

    public Runnable updateTask = () -> Log.d("EffectViewModel", "update scheduled");

    /**
     * updateTask is queued on nextHandler before the InvalidateRunnable task is queued on curHandler.
     */
    public final void scheduleUpdate(Handler curHandler, Handler nextHandler, Runnable callback) {
        nextHandler.post(updateTask);
        curHandler.post(new InvalidateRunnable(this, callback, nextHandler));
    }
}
