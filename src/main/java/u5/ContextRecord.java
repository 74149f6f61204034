package u5;

/**
 * What the context registry hands out for a context.
 */
public interface ContextRecord {
}
