package com.valtelin.client.cartoon.profile;

import android.graphics.drawable.Drawable;

import m5.h_2;

import x4.r_2;

/**
 * Both outcomes call u0 on the same fragment. Whether the image loaded is not passed on.
 */
public final class ImageLoadCallback implements h_2<Drawable> {
    public final PrEditorFragment.PreviewCallback callback;

    @Override
    public void d(r_2 errorString) {
        this.callback.this$0.u0();
    }

    @Override
    public void b(Drawable resource) {
        this.callback.this$0.u0();
    }

    public ImageLoadCallback(PrEditorFragment.PreviewCallback callback) {
        this.callback = callback;
    }
}
