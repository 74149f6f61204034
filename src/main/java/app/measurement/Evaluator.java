/*
 * Script function called with an evaluation context and its arguments.
 */
package app.measurement;

import java.util.List;

import app.eval.EvaluationContext;

/** A script function. */
public interface Evaluator {
    Value invoke(EvaluationContext context, List<Value> arguments);
}
