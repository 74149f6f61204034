/*
 * Gson maps a JSON feedback entry onto this class, with type matched by name and link by "uri".
 */
package app.feedback;

import com.google.gson.annotations.SerializedName;

/**
 * One feedback link of KEY_FEEDBACK_ITEMS: {"type": ..., "uri": ...}.
 */
public final class FeedbackItem {
    public String type;
    @SerializedName("uri")
    public String link;
}
