/*
 * A one-method contract: each implementer decides what closing means, and the caller only invokes
 * close.
 */
package navigation;

/**
 * Something a close button can close; ToggleClickListener calls close for its non-zero kinds.
 */
public interface Closable {
    void close();
}
