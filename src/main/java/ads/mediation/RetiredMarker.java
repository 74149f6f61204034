/*
 * Deprecated empty marker interface with no methods.
 */
package ads.mediation;

@Deprecated
public interface RetiredMarker {
}
