/*
 * Contract for a value that carries both an integer code and a description.
 */
package app.descriptor;

public interface Coded {
    int getCode();

    String getDescription();
}
