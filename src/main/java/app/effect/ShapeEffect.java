/*
 * Clips its input image to an oval or rectangle. The input is rasterized, and a ShapeDrawable is
 * built with the bitmap's size whose paint uses a tiling bitmap shader.
 */
package app.effect;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.OvalShape;
import android.graphics.drawable.shapes.RectShape;
import android.util.Log;

import effect.graph.DrawableNode;
import models.ShapeEffectModel;
import app.util.DrawableUtils;

public final class ShapeEffect extends DrawableNode {

    public ShapeEffectModel model;

    public ShapeEffect(String input1, ShapeEffectModel model) {
        super(model.nodes);
        this.model = model;
        // The model is prepared here, once per node, before createDrawable reads its shape type.
        model.prepare();
    }

    @Override
    public final Drawable createDrawable() {
        Drawable inputDrawable = getSourceDrawable("KEY_INPUT");
        if(inputDrawable == null) {
            return null;
        }
        // The input is turned into a bitmap so it can back the shader.
        Bitmap inputBitmap = DrawableUtils.drawableToBitmap(inputDrawable);
        RectShape shape;
        int value = model.getShapeType().getValue();
        // Shape type 1 selects an oval; every other value, including unknown ones, falls back to a
        // rectangle.
        if(value == 1) {
            shape = new OvalShape();
        } else {
            shape = new RectShape();
        }
        ShapeDrawable shapeDrawable = new ShapeDrawable();
        shapeDrawable.setShape(shape);
        // The intrinsic size copies the bitmap, so the shape covers exactly one tile of the
        // repeating shader.
        shapeDrawable.setIntrinsicHeight(inputBitmap.getHeight());
        shapeDrawable.setIntrinsicWidth(inputBitmap.getWidth());
        shapeDrawable.setShaderFactory(new BitmapShaderFactory(inputBitmap));
        Log.d("ShapeEffect", "return " + shapeDrawable);
        return shapeDrawable;
    }

}
