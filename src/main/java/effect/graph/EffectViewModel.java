package effect.graph;

import android.app.Application;
import android.os.Handler;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.a0_2;

import java.util.List;

import n0.m_2;
import n0.p_2;

public class EffectViewModel extends AndroidViewModel {
    /**
     * DrawableNode constructors given this adapter add themselves to its payload list.
     */
    public TaskAdapter nodes = new TaskAdapter();
    public a0_2 owner;
    public EffectViewModel(Application application, a0_2 owner) {
        super(application);
        this.owner=owner;
    }

    // 先把所有节点标记为脏，再从每个节点向下游重新生成
    public final void propagateAll() {
        // Marks every registered node, not just roots, before any node is rebuilt.
        for (DrawableNode node : (List<DrawableNode>) nodes.payload) {
            node.node.visit(new MarkVisitor());
        }
        for (DrawableNode node : (List<DrawableNode>) nodes.payload) {
            node.node.visit(new ApplyVisitor());
        }
    }

    public m_2 updateTask = m_2.a;

    /**
     * updateTask is queued on nextHandler before the p_2 task is queued on curHandler.
     */
    public final void scheduleUpdate(Handler curHandler, Handler nextHandler, Runnable callback) {
        nextHandler.post(updateTask);
        curHandler.post(new p_2(this, nextHandler, callback, 3));
    }
}
