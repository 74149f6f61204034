/*
 * Holds a failure as an unchanging pair; getCode returns the same value as the public code field.
 */
package ads.core;

/**
 * An ad load or show failure: a numeric code and a message.
 */
public class AdError {
  public final int code;
  public final String message;

  public AdError(int code, String message) {
    this.code = code;
    this.message = message;
  }

  public int getCode() {
    return code;
  }
}
