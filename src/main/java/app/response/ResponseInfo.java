package app.response;

/**
 * Information about one ad response.
 */
public interface ResponseInfo {
}
