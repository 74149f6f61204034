/*
 * Observes a LiveData of JSON text. Each non-null change is parsed with a new Gson into an array,
 * and the array is published as a List that replaces model.feedbackItems.
 */
package app.callbacks;

import android.util.Log;

import androidx.lifecycle.Observer;

import app.feedback.FeedbackItem;

import com.google.gson.Gson;

import java.util.Arrays;
import java.util.List;
import java.util.Objects;
import java.util.stream.Collectors;

/**
 * Turns a JSON array of FeedbackItem into a List and publishes it on model.feedbackItems.
 */
public final class FeedbackItemsParser implements Observer {
    public final PrPreferenceModel model;

    public FeedbackItemsParser(PrPreferenceModel prPreferenceModel) {
        this.model = prPreferenceModel;
    }

    @Override
    public final void onChanged(Object value) {
        String text = (String) value;
        // Fails with NullPointerException at once if the parser was built without a model, before
        // any parsing.
        Objects.requireNonNull(model);
        // A null text publishes nothing and keeps the previous list.
        if (text != null) {
            Gson gson = new Gson();
            try {
                FeedbackItem[] items = gson.fromJson(text, FeedbackItem[].class);
                // Gson returns null for empty input, and then nothing is published.
                if (items != null) {
                    // An empty JSON array gives an empty list, which is still published and
                    // replaces the old one.
                    List<FeedbackItem> list = Arrays.stream(items).collect(Collectors.toList());
                    // setValue needs the main thread, where observer callbacks run.
                    model.feedbackItems.setValue(list);
                }
            } catch (Throwable e) {
                // Malformed JSON, or any other failure, is logged, and the previous list stays in
                // place.
                Log.e("PrPreferenceModel", "parse json error", e);
            }
        }
    }
}
