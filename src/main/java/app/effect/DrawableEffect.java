package app.effect;

import android.graphics.drawable.Drawable;

import effect.graph.DrawableNode;

public final class DrawableEffect extends DrawableNode {

    public DrawableEffect(String input) {
        super(null);
    }

    @Override
    public final Drawable createDrawable() {
        // Returns drawable as callers set it; null until assigned.
        return drawable;
    }
}
