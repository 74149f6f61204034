package com.valtelin.client.libnative;

import android.content.res.AssetManager;
import android.graphics.Bitmap;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the native face detector of lib_native (not in the tree). It finds faces from the
 * picture's own pixels: skin-coloured cells (YCbCr rule) on a grid of at most GRID cells a side,
 * joined into connected components; a component of face shape with dark cells where the eyes go
 * is a face. Each face is a double[21]: [0,1] box centre (px), [2,3] box width and height (px),
 * [4] angle of the eye line (degrees), [5..14] left eye, right eye, nose, left and right mouth
 * corner as x,y pairs (0..1 of the picture), [15..18] box left, top, right, bottom (0..1),
 * [19,20] picture width and height (px). Largest face first; no face gives an empty array.
 */
public final class RetinaNative {
    static final int GRID = 320;

    public static void init(AssetManager assetManager) {
        // the stand-in has no model files to load
    }

    public static double[][] detect(Bitmap in) {
        int w = in.getWidth(), h = in.getHeight();
        int[] pixels = new int[w * h];
        in.getPixels(pixels, 0, w, 0, 0, w, h);
        return detect(pixels, w, h);
    }

    public static double[][] detect(int[] argb, int w, int h) {
        int step = Math.max(1, (Math.max(w, h) + GRID - 1) / GRID);
        int gw = w / step, gh = h / step, n = gw * gh;
        if (n == 0) return new double[0][];
        // cell means: luma and red chroma, and the skin mask
        float[] luma = new float[n], cr = new float[n];
        boolean[] skin = new boolean[n];
        for (int gy = 0; gy < gh; gy++) {
            for (int gx = 0; gx < gw; gx++) {
                long r = 0, g = 0, b = 0;
                for (int y = gy * step; y < gy * step + step; y++) {
                    for (int x = gx * step, i = y * w + x; x < gx * step + step; x++, i++) {
                        r += (argb[i] >> 16) & 0xff;
                        g += (argb[i] >> 8) & 0xff;
                        b += argb[i] & 0xff;
                    }
                }
                float k = step * step, R = r / k, G = g / k, B = b / k;
                int c = gy * gw + gx;
                luma[c] = 0.299f * R + 0.587f * G + 0.114f * B;
                cr[c] = 128 + 0.5f * R - 0.418688f * G - 0.081312f * B;
                float cb = 128 - 0.168736f * R - 0.331264f * G + 0.5f * B;
                skin[c] = luma[c] > 40 && cb >= 77 && cb <= 127 && cr[c] >= 133 && cr[c] <= 173 && R > G && R > B;
            }
        }
        // one erosion parts faces that touch by a thin bridge and drops single cells
        boolean[] core = new boolean[n];
        for (int gy = 1; gy < gh - 1; gy++) {
            for (int gx = 1, c = gy * gw + 1; gx < gw - 1; gx++, c++) {
                core[c] = skin[c] && skin[c - 1] && skin[c + 1] && skin[c - gw] && skin[c + gw];
            }
        }
        int[] label = new int[n];
        int[] queue = new int[n];
        List<double[]> faces = new ArrayList<>();
        List<Integer> areas = new ArrayList<>();
        int next = 0;
        for (int s = 0; s < n; s++) {
            if (!core[s] || label[s] != 0) continue;
            // 8-connected component from s
            int id = ++next, head = 0, tail = 0, x0 = gw, y0 = gh, x1 = -1, y1 = -1;
            label[s] = id;
            queue[tail++] = s;
            while (head < tail) {
                int c = queue[head++], cx = c % gw, cy = c / gw;
                x0 = Math.min(x0, cx); x1 = Math.max(x1, cx);
                y0 = Math.min(y0, cy); y1 = Math.max(y1, cy);
                for (int dy = -1; dy <= 1; dy++) {
                    for (int dx = -1; dx <= 1; dx++) {
                        int nx = cx + dx, ny = cy + dy, m = ny * gw + nx;
                        if (nx >= 0 && ny >= 0 && nx < gw && ny < gh && core[m] && label[m] == 0) {
                            label[m] = id;
                            queue[tail++] = m;
                        }
                    }
                }
            }
            if (tail < Math.max(16, n / 1500)) continue;
            // grow back the eroded rim, then cut a long neck or body off below the face
            x0 = Math.max(0, x0 - 1); y0 = Math.max(0, y0 - 1);
            x1 = Math.min(gw - 1, x1 + 1); y1 = Math.min(gh - 1, y1 + 1);
            int bw = x1 - x0 + 1;
            y1 = Math.min(y1, y0 + Math.round(1.3f * bw) - 1);
            int bh = y1 - y0 + 1;
            if (bw > 1.8f * bh) continue;
            double[] face = measure(label, id, luma, cr, gw, x0, y0, x1, y1, step, w, h);
            if (face != null) {
                int at = 0;
                while (at < areas.size() && areas.get(at) >= bw * bh) at++;
                areas.add(at, bw * bh);
                faces.add(at, face);
            }
        }
        return faces.toArray(new double[0][]);
    }

    /**
     * Checks the fill and the eyes of one component's box and, if it is a face, lays out its
     * double[21]; null otherwise.
     */
    static double[] measure(int[] label, int id, float[] luma, float[] cr, int gw,
                            int x0, int y0, int x1, int y1, int step, int w, int h) {
        int bw = x1 - x0 + 1, bh = y1 - y0 + 1, area = 0;
        float meanY = 0, meanCr = 0;
        // row extents of the component, so background beside a round face is not searched
        int[] rowL = new int[bh], rowR = new int[bh];
        for (int y = y0; y <= y1; y++) {
            rowL[y - y0] = x1 + 1;
            rowR[y - y0] = x0 - 1;
            for (int x = x0; x <= x1; x++) {
                int c = y * gw + x;
                if (label[c] != id) continue;
                area++;
                meanY += luma[c];
                meanCr += cr[c];
                rowL[y - y0] = Math.min(rowL[y - y0], x);
                rowR[y - y0] = Math.max(rowR[y - y0], x);
            }
        }
        if (area < 0.4f * bw * bh) return null;
        meanY /= area;
        meanCr /= area;
        // eyes: centroid of cells clearly darker than the skin in the upper part of each half
        double[] left = centroid(luma, cr, gw, x0, y0, rowL, rowR, bw, bh, 0.1, 0.5, 0.2, 0.55, meanY, meanCr, true);
        double[] right = centroid(luma, cr, gw, x0, y0, rowL, rowR, bw, bh, 0.5, 0.9, 0.2, 0.55, meanY, meanCr, true);
        if (left == null && right == null) return null;
        double angle = 0;
        if (left != null && right != null) {
            angle = Math.toDegrees(Math.atan2(right[1] - left[1], right[0] - left[0]));
        }
        if (left == null) left = new double[]{ x0 + 0.3 * bw, y0 + 0.4 * bh, 0, 0 };
        if (right == null) right = new double[]{ x0 + 0.7 * bw, y0 + 0.4 * bh, 0, 0 };
        // mouth: centroid of cells redder or darker than the skin in the lower middle
        double[] mouth = centroid(luma, cr, gw, x0, y0, rowL, rowR, bw, bh, 0.25, 0.75, 0.62, 0.9, meanY, meanCr, false);
        if (mouth == null) mouth = new double[]{ x0 + 0.5 * bw, y0 + 0.75 * bh, 0, 0 };
        double half = Math.max((mouth[3] - mouth[2] + 1) / 2.0, 0.12 * bw);
        double cos = Math.cos(Math.toRadians(angle)), sin = Math.sin(Math.toRadians(angle));
        double eyeX = (left[0] + right[0]) / 2, eyeY = (left[1] + right[1]) / 2;
        double[] points = {
                left[0], left[1], right[0], right[1],
                eyeX + 0.6 * (mouth[0] - eyeX), eyeY + 0.6 * (mouth[1] - eyeY),
                mouth[0] - half * cos, mouth[1] - half * sin, mouth[0] + half * cos, mouth[1] + half * sin };
        double[] face = new double[21];
        face[0] = (x0 + bw / 2.0) * step;
        face[1] = (y0 + bh / 2.0) * step;
        face[2] = bw * step;
        face[3] = bh * step;
        face[4] = angle;
        // cell centres to picture fractions
        for (int i = 0; i < 10; i += 2) {
            face[5 + i] = Math.min(1, (points[i] + 0.5) * step / w);
            face[6 + i] = Math.min(1, (points[i + 1] + 0.5) * step / h);
        }
        face[15] = (double) x0 * step / w;
        face[16] = (double) y0 * step / h;
        face[17] = (double) (x1 + 1) * step / w;
        face[18] = (double) (y1 + 1) * step / h;
        face[19] = w;
        face[20] = h;
        return face;
    }

    /**
     * Weighted centroid (grid cells) of the marked cells inside the component's rows in the box
     * fractions [fx0,fx1) x [fy0,fy1): dark cells for an eye, red or dark ones for a mouth.
     * Returns {x, y, leftmost x, rightmost x}, or null when no cell is marked.
     */
    static double[] centroid(float[] luma, float[] cr, int gw, int x0, int y0, int[] rowL, int[] rowR,
                             int bw, int bh, double fx0, double fx1, double fy0, double fy1,
                             float meanY, float meanCr, boolean eye) {
        double sx = 0, sy = 0, sw = 0;
        int minX = Integer.MAX_VALUE, maxX = -1;
        for (int y = (int) (fy0 * bh); y < (int) Math.ceil(fy1 * bh); y++) {
            int from = Math.max(rowL[y], x0 + (int) (fx0 * bw)), to = Math.min(rowR[y], x0 + (int) Math.ceil(fx1 * bw) - 1);
            for (int x = from; x <= to; x++) {
                int c = (y0 + y) * gw + x;
                double weight = eye ? 0.7 * meanY - luma[c] : (cr[c] - meanCr) + 0.5 * (meanY - luma[c]) - 10;
                if (weight <= 0) continue;
                sx += weight * x;
                sy += weight * (y0 + y);
                sw += weight;
                minX = Math.min(minX, x);
                maxX = Math.max(maxX, x);
            }
        }
        return sw == 0 ? null : new double[]{ sx / sw, sy / sw, minX, maxX };
    }
}
