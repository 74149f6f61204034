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
    public final Value evaluate(String string, EvaluationContext context, List list) {
        Value first;
        Value result;
        switch (ScriptUtils.operationOf(string)) {
            case AND: {
                ScriptUtils.checkArgCount("AND", 2, list);
                first = context.evaluate((Value) list.get(0));
                if (!first.getBoolean()) return first;
                result = context.evaluate((Value) list.get(1));
                return result;
            }
            case NOT: {
                ScriptUtils.checkArgCount("NOT", 1, list);
                first = context.evaluate((Value) list.get(0));
                result = new BooleanValue(first.getBoolean() ^ true);
                return result;
            }
            case OR: {
                ScriptUtils.checkArgCount("", 2, list);
                first = context.evaluate((Value) list.get(0));
                if (first.getBoolean()) return first;
                result = context.evaluate((Value) list.get(1));
                return result;
            }
        }
        this.unknownFunction(string);
        throw null;
    }
}
