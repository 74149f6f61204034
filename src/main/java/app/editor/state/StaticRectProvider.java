/*
 * A rect provider that always returns the rect it was built with. EditBackgroundState uses it to
 * pin the result view's base rect.
 */
package app.editor.state;

import android.graphics.RectF;

import app.draggable.RectProvider;

public final class StaticRectProvider implements RectProvider {
    public final RectF rect;

    public StaticRectProvider(RectF rect) {
        this.rect = rect;
    }

    @Override
    public final RectF getRect() {
        return rect;
    }
}
