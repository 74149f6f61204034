/*
 * A generic graph node with keyed upstream and downstream links, plus a breadth-first walk in
 * which a visitor acts on each node and decides which downstream nodes to enter.
 */
package effect.graph;

import android.util.Log;

import java.util.HashMap;
import java.util.LinkedList;

public final class GraphNode<T> {
    // 当前节点依赖的上游节点
    public HashMap<String, GraphNode<T>> sources = new HashMap<>();
    // 依赖当前节点的下游节点
    public HashMap<String, GraphNode<T>> targets = new HashMap<>();

    public T value;


    public GraphNode(T value) {
        this.value = value;
    }



    /**
     * The start node is always visited; every other node is queued only when shouldVisit allows
     * it, and with no visited set a node reached by two paths can be visited twice.
     */
    public void visit(NodeVisitor<GraphNode<T>> visitor) {
        LinkedList<GraphNode<T>> queue = new LinkedList<GraphNode<T>>();
        queue.add(this);
        while (!queue.isEmpty()) {
            final GraphNode<T> curNode = queue.pop();
            Log.d("GraphNode", "cur" + curNode);
            visitor.visit(curNode);
            for (HashMap.Entry<String, GraphNode<T>> targetItem : curNode.targets.entrySet()) {
                GraphNode<T> targetGraphNode = targetItem.getValue();
                if (visitor.shouldVisit(targetGraphNode)) {
                    queue.add(targetGraphNode);
                }
            }
        }
    }

    public interface NodeVisitor<P> {
        void visit(P param);

        boolean shouldVisit(P param);
    }
}
