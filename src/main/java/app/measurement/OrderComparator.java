/*
 * Orders script values for sorting. Every UndefinedValue is placed after all defined values, and
 * defined values are compared either as strings or through an evaluator supplied by the caller.
 */
package app.measurement;

import app.eval.EvaluationContext;

import java.util.Arrays;
import java.util.Comparator;

/**
 * 排序算法
 */
public final class OrderComparator implements Comparator {
    /**
     * 拷贝
     */
    public final Evaluator evaluator;
    /**
     * 拷贝上下文
     */
    public final EvaluationContext evaluationContext;


    public OrderComparator(Evaluator evaluator, EvaluationContext context) {
        this.evaluator = evaluator;
        this.evaluationContext = context;
    }

    @Override
    public final int compare(Object a, Object b) {
        Value first = (Value) a;
        Value second = (Value) b;
        // Two undefined values compare equal (0), while undefined against a defined value gives 1,
        // so undefined values sort last.
        if (first instanceof UndefinedValue) {
            return !(second instanceof UndefinedValue) ? 1 : 0;
        } else if (second instanceof UndefinedValue) {
            return -1;
        } else {
            if (this.evaluator == null) {
                return first.getString().compareTo(second.getString());
            }
            // The evaluator is called with the list [first, second]. Its numeric result is passed
            // through ScriptUtils.normalize and then truncated to int.
            return (int) ScriptUtils.normalize(this.evaluator.invoke(this.evaluationContext, Arrays.asList(new Value[]{first, second})).getNumber().doubleValue());
        }
    }
}
