/*
 * Sets dirty on each node reached; only clean targets are entered, so the spread stops at nodes
 * already dirty, which also ends cycles.
 */
package effect.graph;

import android.util.Log;

public final class MarkVisitor implements GraphNode.NodeVisitor<GraphNode<DrawableNode>> {
    @Override
    public void visit(GraphNode<DrawableNode> cur) {
        Log.d("Effect", "mark " + cur.value);
        cur.value.dirty = true;
    }

    @Override
    public boolean shouldVisit(GraphNode<DrawableNode> target) {
        return !target.value.dirty;
    }
}
