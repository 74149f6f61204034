package com.valtelin.client.libnative;

import android.content.res.AssetManager;
import android.graphics.Bitmap;

/**
 * Stand-in for the native portrait matting of lib_native (not in the tree). It computes the person
 * mask from the picture itself: the background colours are learnt from the picture's top and side
 * borders (a small k-means); the person is prior-shaped from the largest face RetinaNative finds
 * (a head ellipse grown for hair and a body ellipse below it) or, with no face, from an ellipse
 * fitted to the pixels unlike the border. A pixel is person when it lies in the prior and its
 * colour is unlike the background, or deep inside the face. Alpha 255 is person, 0 background,
 * with one blur pass for soft edges.
 */
public final class ModNetNative {
    static final int K = 4;

    public static void init(AssetManager assetManager) {
        // the stand-in has no model files to load
    }

    public static int detect(Bitmap in, Bitmap out) {
        int w = out.getWidth(), h = out.getHeight();
        Bitmap scaled = Bitmap.createScaledBitmap(in.copy(Bitmap.Config.ARGB_8888, false), w, h, true);
        int[] px = new int[w * h];
        scaled.getPixels(px, 0, w, 0, 0, w, h);
        float[] alpha = mask(px, w, h);
        int[] argb = new int[w * h];
        int person = 0;
        for (int i = 0; i < argb.length; i++) {
            int a = Math.round(255 * alpha[i]);
            argb[i] = a << 24;
            if (a > 127) person++;
        }
        out.setPixels(argb, 0, w, 0, 0, w, h);
        return person;
    }

    static float[] mask(int[] px, int w, int h) {
        float[][] bg = borderColours(px, w, h);
        // colour distance to the nearest background centre, and its spread on the border
        float[] dist = new float[w * h];
        for (int i = 0; i < dist.length; i++) dist[i] = nearest(bg, px[i]);
        float threshold = Math.max(28, 2.5f * borderSpread(dist, w, h));
        double[][] faces = RetinaNative.detect(px, w, h);
        float[] fg = new float[w * h];
        if (faces.length > 0) {
            double[] f = faces[0];
            double fx0 = f[15] * w, fy0 = f[16] * h, fx1 = f[17] * w, fy1 = f[18] * h;
            double fw = fx1 - fx0, fh = fy1 - fy0, cx = (fx0 + fx1) / 2;
            for (int y = 0; y < h; y++) {
                for (int x = 0; x < w; x++) {
                    int i = y * w + x;
                    double head = ellipse(x, y, cx, fy0 + 0.4 * fh, 0.8 * fw, 0.85 * fh);
                    double body = ellipse(x, y, cx, fy1 + 1.6 * fh, 1.9 * fw, 1.9 * fh);
                    double face = ellipse(x, y, cx, (fy0 + fy1) / 2, 0.4 * fw, 0.45 * fh);
                    boolean prior = head <= 1 || body <= 1 || (y > fy1 && Math.abs(x - cx) < 1.9 * fw);
                    fg[i] = face <= 1 || (prior && dist[i] > threshold)
                            || (Math.min(head, body) <= 1.3 && dist[i] > 2 * threshold) ? 1 : 0;
                }
            }
        } else {
            // no face: an ellipse fitted (mean and spread) to the pixels unlike the border
            double n = 0, sx = 0, sy = 0, sxx = 0, syy = 0;
            for (int y = 0; y < h; y++) {
                for (int x = 0; x < w; x++) {
                    if (dist[y * w + x] <= threshold) continue;
                    n++; sx += x; sy += y; sxx += (double) x * x; syy += (double) y * y;
                }
            }
            if (n < 0.01 * w * h) return fg;
            double mx = sx / n, my = sy / n;
            double rx = 2 * Math.sqrt(Math.max(1, sxx / n - mx * mx)), ry = 2 * Math.sqrt(Math.max(1, syy / n - my * my));
            for (int y = 0; y < h; y++) {
                for (int x = 0; x < w; x++) {
                    int i = y * w + x;
                    fg[i] = ellipse(x, y, mx, my, rx, ry) <= 1 && dist[i] > threshold ? 1 : 0;
                }
            }
        }
        return blur(fg, w, h);
    }

    /** (dx/rx)^2 + (dy/ry)^2: at most 1 inside the ellipse. */
    static double ellipse(double x, double y, double cx, double cy, double rx, double ry) {
        double dx = (x - cx) / rx, dy = (y - cy) / ry;
        return dx * dx + dy * dy;
    }

    /** K colour centres of the top row band and the upper two thirds of the side bands. */
    static float[][] borderColours(int[] px, int w, int h) {
        int band = Math.max(1, Math.min(w, h) / 32);
        int[] idx = new int[2 * band * w + 2 * band * h];
        int n = 0;
        for (int y = 0; y < band; y++) for (int x = 0; x < w; x++) idx[n++] = y * w + x;
        for (int y = band; y < 2 * h / 3; y++) {
            for (int x = 0; x < band; x++) {
                idx[n++] = y * w + x;
                idx[n++] = y * w + w - 1 - x;
            }
        }
        float[][] c = new float[K][3];
        for (int k = 0; k < K; k++) {
            int p = px[idx[(int) ((long) n * k / K)]];
            c[k] = new float[]{(p >> 16) & 0xff, (p >> 8) & 0xff, p & 0xff};
        }
        for (int iter = 0; iter < 6; iter++) {
            float[][] sum = new float[K][4];
            for (int j = 0; j < n; j++) {
                int p = px[idx[j]], best = 0;
                float bd = Float.MAX_VALUE;
                for (int k = 0; k < K; k++) {
                    float d = dist2(c[k], p);
                    if (d < bd) { bd = d; best = k; }
                }
                sum[best][0] += (p >> 16) & 0xff;
                sum[best][1] += (p >> 8) & 0xff;
                sum[best][2] += p & 0xff;
                sum[best][3]++;
            }
            for (int k = 0; k < K; k++) {
                if (sum[k][3] > 0) c[k] = new float[]{sum[k][0] / sum[k][3], sum[k][1] / sum[k][3], sum[k][2] / sum[k][3]};
            }
        }
        return c;
    }

    static float dist2(float[] c, int p) {
        float dr = c[0] - ((p >> 16) & 0xff), dg = c[1] - ((p >> 8) & 0xff), db = c[2] - (p & 0xff);
        return dr * dr + dg * dg + db * db;
    }

    static float nearest(float[][] c, int p) {
        float best = Float.MAX_VALUE;
        for (float[] centre : c) best = Math.min(best, dist2(centre, p));
        return (float) Math.sqrt(best);
    }

    /** Mean distance of the top band's pixels to their nearest centre. */
    static float borderSpread(float[] dist, int w, int h) {
        int band = Math.max(1, Math.min(w, h) / 32);
        float s = 0;
        for (int i = 0; i < band * w; i++) s += dist[i];
        return s / (band * w);
    }

    static float[] blur(float[] m, int w, int h) {
        float[] out = new float[m.length];
        for (int y = 0; y < h; y++) {
            for (int x = 0; x < w; x++) {
                float s = 0;
                int n = 0;
                for (int dy = -1; dy <= 1; dy++) {
                    for (int dx = -1; dx <= 1; dx++) {
                        int xx = x + dx, yy = y + dy;
                        if (xx < 0 || yy < 0 || xx >= w || yy >= h) continue;
                        s += m[yy * w + xx];
                        n++;
                    }
                }
                out[y * w + x] = s / n;
            }
        }
        return out;
    }
}
