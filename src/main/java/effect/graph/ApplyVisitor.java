/*
 * Rebuilds a node's drawable and publishes it, meant for GraphNode.visit after MarkVisitor has set
 * dirty flags; a downstream node is entered only once every one of its sources is clean, so a node
 * fed by A and B waits until both are rebuilt.
 */
package effect.graph;

import android.util.Log;

import java.util.Map;

public final class ApplyVisitor implements GraphNode.NodeVisitor<GraphNode<DrawableNode>> {
    @Override
    public void visit(GraphNode<DrawableNode> cur) {
        final DrawableNode curDrawable = cur.value;
        curDrawable.drawable = curDrawable.createDrawable();
        // postValue hands the drawable to observers on the main thread, so this can run on a
        // worker handler.
        curDrawable.drawableLiveData.postValue(curDrawable.drawable);
        Log.d("Effect", "apply" + cur.value);
        cur.value.dirty = false;
    }

    // 只有当所有上游节点都不再是脏状态时才继续访问
    @Override
    public boolean shouldVisit(GraphNode<DrawableNode> target) {
        boolean upstreamDirty = false;
        for (Map.Entry<String, GraphNode<DrawableNode>> sourceDrawableItem : target.sources.entrySet()) {
            if (sourceDrawableItem.getValue().value.dirty) {
                upstreamDirty = true;
                break;
            }
        }
        return !upstreamDirty;
    }
}
