/*
 * Decodes an image Uri into a Bitmap and turns it upright using the EXIF orientation tag, either
 * downsampled toward a requested size (decodeSampled) or at full resolution (decodeRotated). Both
 * methods read through UriStreamOpener, which opens a fresh stream for every pass because a
 * consumed stream cannot be rewound. decodeSampled makes three passes: EXIF, bounds only, then
 * pixels. decodeRotated makes two: pixels, then EXIF. Rotation is applied after decoding by
 * copying the pixels through a rotation Matrix into a new Bitmap.
 */
package app.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.net.Uri;
import android.util.Log;
import android.util.Size;

import com.bumptech.glide.Glide;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.util.concurrent.ExecutionException;

public final class BitmapUtil {

    public static final int ROTATION_NONE = 0;

    static {
        Math.sqrt(2.0);
    }

    /**
     * Returns a bitmap whose decoded size is the source divided by a power of two, rotated
     * upright; maxSize must be non-null and the Uri readable three times, since each pass opens
     * its own stream.
     */
    public static Bitmap decodeSampled(Context context, Uri uri, Size maxSize) throws IOException {
        UriStreamOpener opener = new UriStreamOpener(context, uri);

        int rotation = ROTATION_NONE;
        try (InputStream stream = opener.openStream()) {
            // Only the three pure rotations map to degrees; mirrored or transposed orientations,
            // NORMAL, UNDEFINED and a missing tag all fall through to 0, so no flip is ever
            // applied.
            int orientation = new ExifInterface(stream).getAttributeInt(ExifInterface.TAG_ORIENTATION,
                                                                        ExifInterface.ORIENTATION_NORMAL);
            switch (orientation) {
                case ExifInterface.ORIENTATION_ROTATE_90:
                    rotation = 90;
                    break;
                case ExifInterface.ORIENTATION_ROTATE_180:
                    rotation = 180;
                    break;
                case ExifInterface.ORIENTATION_ROTATE_270:
                    rotation = 270;
                    break;
                case ExifInterface.ORIENTATION_NORMAL:
                case ExifInterface.ORIENTATION_UNDEFINED:
                default:
                    rotation = 0;
                    break;
            }

            stream.close();
        }

        long timeStart = System.currentTimeMillis();

        long timeMarkA = System.currentTimeMillis();
        String tagInfo = "read info time: ";
        Size originSize = null;
        try (InputStream stream = opener.openStream()) {
            BitmapFactory.Options decodeOptions = new BitmapFactory.Options();

            // With inJustDecodeBounds set, BitmapFactory fills outWidth and outHeight without
            // allocating pixels, so the source size is known before choosing the sample level.
            decodeOptions.inJustDecodeBounds = true;
            BitmapFactory.decodeStream(stream, null, decodeOptions);

            Log.d("CFBitmapUtil", "decode origin w:" + decodeOptions.outWidth + " origin h:" + decodeOptions.outHeight);

            originSize = new Size(decodeOptions.outWidth, decodeOptions.outHeight);
            Log.d("CFBitmapUtil", tagInfo + (System.currentTimeMillis() - timeMarkA));
        }

        Size targetSize = new Size(maxSize.getWidth(), maxSize.getHeight());
        Log.d("CFBitmapUtil", "read size time: " + (System.currentTimeMillis() - timeStart));

        Size sampleSize = targetSize;

        // Pixels are decoded before rotation, so for 90 or 270 the target is compared in unrotated
        // axes: a 1080x1920 maxSize becomes 1080 wide and 1920 tall after the swap is undone, i.e.
        // the source is checked against 1920x1080.
        if (rotation == 90 || rotation == 270) {
            sampleSize = new Size(sampleSize.getHeight(), sampleSize.getWidth());
        }

        // Power-of-two sample size, doubled while the target is smaller than the source
        int sampleLevel = 1;

        // Doubles sampleLevel until target times level covers the source on both axes. Example:
        // source 4000x3000, target 1920x1080 gives 1 (1920<4000), 2 (3840<4000), then 4
        // (7680≥4000, 4320≥3000), so the decode is about 1000x750, which can be smaller than the
        // target. After 128 the next doubling yields 256, which ends the loop, so 256 is the
        // largest level.
        while (sampleLevel < 129) {
            if (sampleSize.getWidth() * sampleLevel >= originSize.getWidth()
                && sampleSize.getHeight() * sampleLevel >= originSize.getHeight()) {
                break;
            }

            sampleLevel *= 2;
        }

        Bitmap result;

        try (InputStream stream = opener.openStream()) {
            BitmapFactory.Options decodeOptions = new BitmapFactory.Options();
            decodeOptions.inJustDecodeBounds = false;
            // inSampleSize makes the decoder keep one pixel in every sampleLevel along each axis,
            // so output dimensions are roughly the source divided by sampleLevel.
            decodeOptions.inSampleSize = sampleLevel;
            result = BitmapFactory.decodeStream(stream, null, decodeOptions);
            stream.close();
            // decodeStream returns null for data it cannot decode; this is turned into an
            // IOException so callers never receive a null bitmap.
            if (result == null) {
                throw new IOException("cannot decode " + uri);
            }

            Log.d("CFBitmapUtil", "outw:" + result.getWidth() + " outh:" + result.getHeight());
        }

        if (rotation != ROTATION_NONE) {
            Matrix matrix = new Matrix();
            matrix.postRotate(rotation);
            // The filter flag smooths the copy; for 90 or 270 the new bitmap's width and height
            // are swapped relative to the decoded one.
            result = Bitmap.createBitmap(result, 0, 0, result.getWidth(), result.getHeight(),
                                                       matrix, true);
        }

        Log.d("CFBitmapUtil", tagInfo + (System.currentTimeMillis() - timeStart));

        return result;
    }

    /**
     * Decodes at full resolution with no sampling, so memory grows with the source size; EXIF is
     * read only after a successful decode, from a second stream.
     */
    public static Bitmap decodeRotated(Context context, Uri uri) throws IOException {
        UriStreamOpener opener = new UriStreamOpener(context, uri);
        long timeStart = System.currentTimeMillis();
        try (InputStream stream = opener.openStream()) {
            Bitmap origin = BitmapFactory.decodeStream(stream);
            if (origin == null) {
                throw new IOException("cannot decode " + uri);
            }
            Bitmap rotatedBitmap = origin;

            stream.close();

            Log.d("CFBitmapUtil", "read + decode time: " + (System.currentTimeMillis() - timeStart));

            int rotation = ROTATION_NONE;

            int orientation;
            try (InputStream stream2 = opener.openStream()) {
                orientation = new ExifInterface(stream2).getAttributeInt(
                    ExifInterface.TAG_ORIENTATION,
                    ExifInterface.ORIENTATION_NORMAL);
            }

            switch (orientation) {
                case ExifInterface.ORIENTATION_ROTATE_90:
                    rotation = 90;
                    break;
                case ExifInterface.ORIENTATION_ROTATE_180:
                    rotation = 180;
                    break;
                case ExifInterface.ORIENTATION_ROTATE_270:
                    rotation = 270;
                    break;
                case ExifInterface.ORIENTATION_NORMAL:
                case ExifInterface.ORIENTATION_UNDEFINED:
                default:
                    break;
            }

            // The copy through createBitmap happens even when rotation stays 0, with the identity
            // matrix.
            Matrix matrix = new Matrix();
            matrix.postRotate(rotation);
            rotatedBitmap = Bitmap.createBitmap(origin, 0, 0, origin.getWidth(), origin.getHeight(), matrix,
                                                true);

            long timeEnd = System.currentTimeMillis();
            Log.d("CFBitmapUtil",
                  "read + decode + rotate time: " + (timeEnd - timeStart) + " ms" + " w:" + rotatedBitmap.getWidth()
                      + " h:" + rotatedBitmap.getHeight());

            return rotatedBitmap;
        }
    }

    /**
     * Holds the context and Uri so the same source can be reopened; every openStream call returns
     * a new stream that the caller must close.
     */
    public static final class UriStreamOpener {
        public Context context;
        public Uri uri;

        public UriStreamOpener(Context context, Uri uri) {
            this.context = context;
            this.uri = uri;
        }

        public final InputStream openStream() throws FileNotFoundException {
            String path = uri.getPath();

            // substring(15) drops the 15 characters of "/android_asset/", so
            // "/android_asset/img/a.jpg" opens asset "img/a.jpg" through AssetManager.
            if (path != null && path.startsWith("/android_asset")) {
                path = path.substring(15);
                try {
                    return context.getAssets().open(path);
                } catch (IOException e) {
                    // The asset IOException is rethrown as FileNotFoundException to fit this
                    // method's declared exception.
                    throw new FileNotFoundException(e.getMessage());
                }
            }

            // Any scheme other than http or https, compared case-insensitively, goes to
            // ContentResolver, including content and file Uris.
            if (!"http".equalsIgnoreCase(uri.getScheme()) && !"https".equalsIgnoreCase(uri.getScheme())) {
                return context.getContentResolver().openInputStream(uri);
            } else {
                try {
                    // Glide downloads the resource to a file and get() blocks the calling thread
                    // until it finishes; failures and interrupts are rewrapped as
                    // FileNotFoundException.
                    File file = Glide.with(context).downloadOnly().load(uri).submit().get();
                    return new FileInputStream(file);
                } catch (ExecutionException e) {
                    throw new FileNotFoundException("ExecutionException " + e.getMessage());
                } catch (InterruptedException e) {
                    throw new FileNotFoundException("InterruptedException " + e.getMessage());
                }
            }
        }
    }
}
