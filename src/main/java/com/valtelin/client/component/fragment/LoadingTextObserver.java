/*
 * An observer that casts each value to CharSequence and shows it. A value of another type throws
 * ClassCastException, and null empties the text view.
 */
package com.valtelin.client.component.fragment;

import android.widget.TextView;

import androidx.lifecycle.Observer;

/** Shows each loading text stored for CFLoadingFragment in its text view. */
public final class LoadingTextObserver implements Observer<Object> {
    public final TextView textView;

    public LoadingTextObserver(TextView textView) {
        this.textView = textView;
    }

    @Override
    public void onChanged(Object text) {
        textView.setText((CharSequence) text);
    }
}
