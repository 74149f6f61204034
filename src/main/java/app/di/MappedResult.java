/*
 * An immutable pair of an Object payload and an integer code, both fixed by the constructor.
 */
package app.di;

/** A session entry's payload and code, as handed on. */
public final class MappedResult {
    public final Object payload;
    public final int code;

    public MappedResult(Object payload, int code) {
        this.payload = payload;
        this.code = code;
    }
}
