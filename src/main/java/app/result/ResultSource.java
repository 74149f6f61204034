/*
 * Creates a combined result typed only as Object; callers cast what it returns.
 */
package app.result;

public interface ResultSource {
    Object createCombinedResult();
}
