/*
 * Declares how script values are evaluated within one scope.
 */
package app.eval;

import app.measurement.Value;

/**
 * Evaluates script values in one scope.
 */
public interface EvaluationContext {
    Value evaluate(Value value);
}
