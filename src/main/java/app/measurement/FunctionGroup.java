/*
 * Base for script function groups, each listing the operations it supports and evaluating calls by
 * name.
 */
package app.measurement;

import java.util.ArrayList;
import java.util.List;

import app.eval.EvaluationContext;

/**
 * Script functions evaluated by one group, named by the operations it lists.
 */
public abstract class FunctionGroup {
    /**
     * Starts empty and can be changed.
     */
    public final List<Operation> operations = new ArrayList<>();

    public abstract Value evaluate(String name, EvaluationContext context, List arguments);

    public final void unknownFunction(String name) {
        // Always throws, so a subclass can end evaluate with it for names it does not handle.
        throw new IllegalArgumentException("Command not implemented: " + name);
    }
}
