/*
 * Evaluates the AND, NOT and OR script operations registered in the constructor, evaluating each
 * argument through the context only when it is needed.
 */
package app.measurement;

import app.eval.EvaluationContext;

import java.util.List;

/**
 * 逻辑操作
 */
public final class LogicalOperatorFunction extends FunctionGroup {
    public LogicalOperatorFunction() {
        super();
        this.operations.add(Operation.AND);
        this.operations.add(Operation.NOT);
        this.operations.add(Operation.OR);
    }

    @Override
    public final Value evaluate(String name, EvaluationContext context, List arguments) {
        Value first;
        Value result;
        switch (ScriptUtils.operationOf(name)) {
            case AND: {
                ScriptUtils.checkArgCount("AND", 2, arguments);
                first = context.evaluate((Value) arguments.get(0));
                // Short-circuits: a false first value is returned as it is, and the second
                // argument is never evaluated. Otherwise the second value itself is returned, not
                // a new boolean.
                if (!first.getBoolean()) return first;
                result = context.evaluate((Value) arguments.get(1));
                return result;
            }
            case NOT: {
                ScriptUtils.checkArgCount("NOT", 1, arguments);
                first = context.evaluate((Value) arguments.get(0));
                // Only NOT builds a new BooleanValue; AND and OR return one of their evaluated
                // operands.
                result = new BooleanValue(!first.getBoolean());
                return result;
            }
            case OR: {
                ScriptUtils.checkArgCount("", 2, arguments);
                first = context.evaluate((Value) arguments.get(0));
                // Mirrors AND: a true first value is returned without evaluating the second, so
                // OR(x, y) with x true yields x itself.
                if (first.getBoolean()) return first;
                result = context.evaluate((Value) arguments.get(1));
                return result;
            }
        }
        this.unknownFunction(name);
        throw null;
    }
}
