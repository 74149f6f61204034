/*
 * Registers three components with Glide's registry: a loader that turns a ToonNetModel into bytes,
 * a decoder from ByteBuffer to ByteBuffer, and a loader that turns a FaceInput into a Bitmap.
 */
package com.bumptech.glide;

import android.content.Context;
import android.graphics.Bitmap;

import app.cartoon.glide.FaceInput;
import app.cartoon.glide.FaceInputLoader;
import app.cartoon.glide.ToonNetDecoder;
import app.cartoon.glide.ToonNetLoaderFactory;
import app.cartoon.glide.ToonNetModel;
import app.miledor.api.MileDorApiBuilder;

import java.nio.ByteBuffer;

/**
 * Written by hand in place of the class Glide's annotation processor generates for an app. Glide
 * looks it up by this name when it starts, and it registers the app's loaders: ToonNet requests
 * to the style server (at the API's base URL at that time) and face inputs as pictures.
 */
final class GeneratedAppGlideModuleImpl extends GeneratedAppGlideModule {
    /**
     * The context is not kept; registerComponents receives its own.
     */
    GeneratedAppGlideModuleImpl(Context context) {
    }

    @Override
    public void registerComponents(Context context, Glide glide, Registry registry) {
        // defaultBaseUrl is read when components are registered, so changing it later does not
        // reach this factory. append ranks each entry after any existing ones for the same model
        // and data types.
        registry.append(ToonNetModel.class, ByteBuffer.class, new ToonNetLoaderFactory(context, MileDorApiBuilder.defaultBaseUrl))
                .append(ByteBuffer.class, ByteBuffer.class, new ToonNetDecoder())
                .append(FaceInput.class, Bitmap.class, new FaceInputLoader.Factory(context));
    }
}
