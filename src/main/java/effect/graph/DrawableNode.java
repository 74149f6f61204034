/*
 * Wraps one drawable as a node in a dependency graph: each node owns a GraphNode, links to input
 * nodes by key, rebuilds its drawable through createDrawable and publishes it through LiveData.
 * propagate first spreads the dirty flag downstream, then rebuilds along the same edges.
 */
package effect.graph;

import android.graphics.drawable.Drawable;
import android.util.Log;

import androidx.lifecycle.MutableLiveData;

import java.util.List;
import java.util.Optional;
import java.util.concurrent.Executor;

public abstract class DrawableNode {
    public GraphNode<DrawableNode> node;
    public Drawable drawable;
    public boolean dirty = true;
    public static final Executor DIRECT_EXECUTOR = Runnable::run;

    public DrawableNode(TaskAdapter nodes) {
        // A null registry skips registration; otherwise the payload must be a List, which the
        // no-argument TaskAdapter supplies.
        if (nodes != null) {
            ((List) nodes.payload).add(this);
        }
        node = new GraphNode<>(this);
    }

    public final void connect(String key, DrawableNode source) {
        GraphNode<DrawableNode> targetNode = this.node;
        GraphNode<DrawableNode> sourceNode = source.node;
        // The same key names the edge at both ends, so a target takes one source per key and a
        // source feeds one target per key; a repeated key throws.
        if (targetNode.sources.containsKey(key)) {
            throw new IllegalStateException("Source Node already exist for key: " + key);
        }
        targetNode.sources.put(key, sourceNode);
        Log.d("GraphNode", "setSource " + sourceNode.value + " --> " + targetNode.value);
        if (sourceNode.targets.containsKey(key)) {
            throw new IllegalStateException("Target Node already exist for key: " + key);
        }
        sourceNode.targets.put(key, targetNode);
        Log.d("GraphNode", "setTarget " + sourceNode.value + " --> " + targetNode.value);
    }

    public final Drawable getSourceDrawable(String key) {
        // Null when no source is connected under key or that source has not built its drawable
        // yet.
        return Optional.ofNullable(node.sources.get(key)).map(node->node.value).map(DrawableNode::getDrawable).orElse(null);
    }
    public MutableLiveData<Drawable> drawableLiveData = new MutableLiveData<>();

    public Drawable getDrawable() {
        return drawable;
    }

    public abstract Drawable createDrawable();

    public final void propagate() {
        node.visit(new MarkVisitor());
        node.visit(new ApplyVisitor());
    }
}
