/*
 * Deprecated subtype of AdRequestOptions that declares no members of its own.
 */
package ads.mediation;

@Deprecated
public interface LegacyAdRequestOptions extends AdRequestOptions {
}
