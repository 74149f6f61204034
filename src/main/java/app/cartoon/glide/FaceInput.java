/*
 * Value type for a picked face, with the arithmetic that turns the face's box into a crop
 * rectangle.
 */
package app.cartoon.glide;

import android.graphics.Rect;
import android.net.Uri;

/**
 * The face sent for styling: the picked picture, the face picked in it and the sub-style's type.
 * Style type 1 also carries the bounds the server crops to.
 */
public final class FaceInput {
    public final Uri uri;
    public final double[] face;
    public final int styleType;
    /**
     * Extra margins in percent of the face box's height or width; they are read only when
     * styleType is 1.
     */
    public int top;
    public int bottom;
    public int left;
    public int right;

    public FaceInput(Uri uri, double[] face, int styleType) {
        this.uri = uri;
        this.face = face;
        this.styleType = styleType;
    }

    /**
     * The part of a width x height picture that is sent for styling: the face box (fractions of
     * the picture at face[15..18]) widened on each side by a share of its own size, in percent.
     * Style type 1 gives those shares in left/top/right/bottom, other types use 50 on every side.
     * The result is clipped to the picture.
     */
    public Rect cropRect(int width, int height) {
        boolean own = styleType == 1;
        double l = face[15] * width, t = face[16] * height, r = face[17] * width, b = face[18] * height;
        double w = r - l, h = b - t;
        // Example: a 1000x800 picture with box fractions 0.4, 0.3, 0.6, 0.5 gives l=400, t=240,
        // r=600, b=400, and 50% margins make (300, 160, 700, 480); left and top are cast to int,
        // right and bottom rounded up.
        Rect rect = new Rect((int) (l - w * (own ? left : 50) / 100), (int) (t - h * (own ? top : 50) / 100),
                (int) Math.ceil(r + w * (own ? right : 50) / 100), (int) Math.ceil(b + h * (own ? bottom : 50) / 100));
        // Any margin that runs past an edge is cut back to 0 or to width/height.
        rect.intersect(0, 0, width, height);
        return rect;
    }
}
