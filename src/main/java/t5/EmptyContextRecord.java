/*
 * A ContextRecord with no members, for places where a record carries no data.
 */
package t5;

import u5.ContextRecord;

public final class EmptyContextRecord implements ContextRecord {
}
