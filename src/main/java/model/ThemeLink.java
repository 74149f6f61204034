/*
 * Gson maps the fields by name, so renaming them changes the JSON keys.
 */
package model;

/**
 * A feedback link as Gson writes it: {"type": ..., "uri": ...}.
 */
public final class ThemeLink {
    public final String type;
    public final String uri;

    public ThemeLink(String type, String uri) {
        this.type = type;
        this.uri = uri;
    }
}
