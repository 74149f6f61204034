/*
 * An overlay event that adds a public integer code and a string value.
 */
package app.di;

/** Ads-SDK internal, reached by no screen: an overlay event with its code and value. */
public class CodedOverlayEvent extends OverlayEvent {
    public int code;
    public String value;
}
