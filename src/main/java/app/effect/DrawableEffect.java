package app.effect;

import android.graphics.drawable.Drawable;

import effect.graph.DrawableNode;

public final class DrawableEffect extends DrawableNode {

    public Drawable drawable2;

    public DrawableEffect(String input) {
        super(null);
    }

    @Override
    public final Drawable createDrawable() {
        // Returns drawable2 as callers set it; null until assigned.
        Drawable drawable = drawable2;
        return drawable;
    }
}
