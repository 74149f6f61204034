package server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.valtelin.cartoonface.wire.GetSupportedStyleInfoRequest;
import com.valtelin.cartoonface.wire.GetSupportedStyleInfoResponse;
import com.valtelin.cartoonface.wire.ImgServerRequest;
import com.valtelin.cartoonface.wire.ImgServerResponse;
import com.valtelin.cartoonface.wire.StyleImage;
import com.valtelin.cartoonface.wire.StyleInfo;
import com.valtelin.cartoonface.wire.SubStyleInfo;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.GradientPaint;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.io.Reader;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Properties;
import java.util.concurrent.Executors;

import javax.imageio.ImageIO;

import okio.ByteString;

/**
 * Stand-in for the cartoon server (the real one is not reachable here). It speaks the app's protocol on
 * 127.0.0.1: POST /style_info/v2 answers the styles and sub-styles of styles.properties beside this file, POST
 * /gen?id= answers the uploaded face styled by its sub-style's transform (computed on the picture: toon, pop,
 * sketch, ink, pastel, halftone), GET /thumb/ID.png serves a thumbnail it renders: a drawn portrait in that
 * style. Bodies are the app's Wire messages; the request signature is not checked. An unknown style id gets
 * rlt_code 404, a picture it cannot read 400. startForApp() points the app's clients at it through the system
 * property cartoon.server.url, which MileDorApiBuilder reads.
 */
public final class CartoonServer {
    public static final String URL_PROPERTY = "cartoon.server.url";
    private static HttpServer server;
    private static int port; // kept, so a server started again after stop() has the same address

    /** Starts the server (once) on a free port of 127.0.0.1 and sets the app's server URL; returns it. */
    public static synchronized String startForApp() throws IOException {
        if (server == null) {
            server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
            server.createContext("/style_info/v2", CartoonServer::styleInfo);
            server.createContext("/gen", CartoonServer::gen);
            server.createContext("/thumb/", CartoonServer::thumb);
            server.setExecutor(Executors.newCachedThreadPool(r -> {
                Thread t = new Thread(r, "cartoon-server");
                t.setDaemon(true);
                return t;
            }));
            server.start();
            port = server.getAddress().getPort();
        }
        String url = "http://127.0.0.1:" + port + "/";
        System.setProperty(URL_PROPERTY, url);
        return url;
    }

    /** Stops the server: the app's requests then fail to connect, as with the server down. */
    public static synchronized void stop() {
        if (server != null) {
            server.stop(0);
            server = null;
        }
    }

    private static Properties styles() throws IOException {
        Properties p = new Properties();
        try (Reader r = new FileReader(new File(System.getProperty("basedir", "."), "stubs/start/server/styles.properties"))) {
            p.load(r);
        }
        return p;
    }

    private static String[] list(String s) {
        return s == null || s.isBlank() ? new String[0] : s.split("\\s*,\\s*");
    }

    private static void styleInfo(HttpExchange ex) throws IOException {
        GetSupportedStyleInfoRequest req = GetSupportedStyleInfoRequest.ADAPTER.decode(ex.getRequestBody().readAllBytes());
        Properties p = styles();
        String base = "http://127.0.0.1:" + port + "/thumb/";
        List<StyleInfo> infos = new ArrayList<>();
        for (String id : list(p.getProperty("styles"))) {
            List<SubStyleInfo> subs = new ArrayList<>();
            for (String sub : list(p.getProperty(id + ".subs"))) {
                String[] f = list(p.getProperty(sub));
                int[] crop = new int[5];
                for (int i = 0; i < 5 && i + 2 < f.length; i++) crop[i] = Integer.parseInt(f[i + 2]);
                subs.add(new SubStyleInfo(f[1], f[0], base + sub + ".png", sub, crop[0], crop[1], crop[2], crop[3], crop[4]));
            }
            infos.add(new StyleInfo(p.getProperty(id + ".name"), p.getProperty(id + ".description"), base + id + ".png", id, subs));
        }
        reply(ex, "style_info", 200, GetSupportedStyleInfoResponse.ADAPTER.encode(
                new GetSupportedStyleInfoResponse(200, req.req_id, "ok", infos, System.currentTimeMillis(), "")));
    }

    private static void gen(HttpExchange ex) throws IOException {
        ImgServerRequest req = ImgServerRequest.ADAPTER.decode(ex.getRequestBody().readAllBytes());
        String[] f = list(styles().getProperty(req.style_id));
        BufferedImage face = ImageIO.read(new ByteArrayInputStream(req.image.toByteArray()));
        int code = f.length == 0 ? 404 : face == null ? 400 : 200;
        List<StyleImage> imgs = code == 200 ? List.of(new StyleImage(f[1], ByteString.of(png(style(f[0], face)))))
                : Collections.emptyList();
        String message = code == 404 ? "unknown style id " + req.style_id : code == 400 ? "unreadable image" : "ok";
        reply(ex, "gen " + req.style_id, code, ImgServerResponse.ADAPTER.encode(new ImgServerResponse(code, req.req_id,
                message, imgs, System.currentTimeMillis(), "", req.img_cache_id)));
    }

    private static void thumb(HttpExchange ex) throws IOException {
        String id = ex.getRequestURI().getPath().replaceFirst("^/thumb/(.*)\\.png$", "$1");
        Properties p = styles();
        String[] f = list(p.getProperty(id + ".subs"));
        f = list(p.getProperty(f.length > 0 ? f[0] : id));
        byte[] body = f.length == 0 ? new byte[0] : png(style(f[0], portrait()));
        ex.sendResponseHeaders(body.length == 0 ? 404 : 200, body.length == 0 ? -1 : body.length);
        ex.getResponseBody().write(body);
        ex.close();
        System.out.println("cartoon server: thumb " + id + " -> " + (body.length == 0 ? 404 : 200));
    }

    private static void reply(HttpExchange ex, String what, int code, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", "application/x-protobuf");
        ex.sendResponseHeaders(200, body.length);
        ex.getResponseBody().write(body);
        ex.close();
        System.out.println("cartoon server: " + what + " -> rlt_code " + code);
    }

    private static byte[] png(BufferedImage img) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(img, "png", out);
        return out.toByteArray();
    }

    /** A drawn head and shoulders, the sample the thumbnails show in each style. */
    private static BufferedImage portrait() {
        BufferedImage img = new BufferedImage(256, 256, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = img.createGraphics();
        g.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
        g.setPaint(new GradientPaint(0, 0, new Color(120, 180, 230), 0, 256, new Color(230, 240, 250)));
        g.fillRect(0, 0, 256, 256);
        g.setColor(new Color(200, 60, 70));
        g.fillOval(38, 200, 180, 120);
        g.setColor(new Color(225, 170, 135));
        g.fillRect(108, 160, 40, 50);
        g.fillOval(68, 50, 120, 150);
        g.setColor(new Color(80, 50, 30));
        g.fillArc(62, 36, 132, 100, 0, 180);
        g.setColor(Color.WHITE);
        g.fillOval(93, 105, 24, 14);
        g.fillOval(139, 105, 24, 14);
        g.setColor(new Color(60, 90, 50));
        g.fillOval(100, 105, 12, 13);
        g.fillOval(146, 105, 12, 13);
        g.setColor(new Color(70, 40, 25));
        g.setStroke(new BasicStroke(4));
        g.drawLine(92, 96, 116, 92);
        g.drawLine(140, 92, 164, 96);
        g.setColor(new Color(180, 110, 90));
        g.drawLine(128, 120, 122, 148);
        g.setColor(new Color(190, 50, 60));
        g.drawArc(106, 150, 44, 20, 200, 140);
        g.dispose();
        return img;
    }

    /** The picture in one of the styles, computed on its pixels. */
    static BufferedImage style(String transform, BufferedImage src) {
        int w = src.getWidth(), h = src.getHeight();
        int[] p = src.getRGB(0, 0, w, h, null, 0, w), out = new int[w * h];
        int[] soft = blur(p, w, h, 3), gray = gray(soft), edge = sobel(soft, w, h);
        BufferedImage img = new BufferedImage(w, h, BufferedImage.TYPE_INT_RGB);
        switch (transform) {
            case "toon", "pop" -> { // flat colour bands, dark outlines; pop: fewer, brighter bands
                int levels = transform.equals("pop") ? 3 : 5;
                for (int i = 0; i < out.length; i++)
                    out[i] = edge[i] > 60 ? 0x202020 : map(soft[i], c -> Math.round(c * (levels - 1) / 255f) * 255 / (levels - 1));
            }
            case "sketch" -> { // pencil: the grey picture colour-dodged with its blurred negative
                int[] wide = gray(blur(p, w, h, 6)), g = gray(p);
                for (int i = 0, v; i < out.length; i++) out[i] = grey((v = Math.min(255, g[i] * 255 / Math.max(1, wide[i]))) * v / 255);
            }
            case "ink" -> { // the outlines alone, as ink on paper
                for (int i = 0; i < out.length; i++) out[i] = grey(255 - Math.min(255, edge[i] * 2));
            }
            case "pastel" -> { // wide blur, lifted toward white, soft bands
                int[] wide = blur(p, w, h, 5);
                for (int i = 0; i < out.length; i++) out[i] = map(wide[i], c -> Math.min(255, Math.round((c * 0.55f + 115) / 24) * 24));
            }
            case "halftone" -> { // comic print: a dot per cell, as large as the cell is dark, in its colour
                Graphics2D g = img.createGraphics();
                g.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
                g.setColor(new Color(250, 245, 230));
                g.fillRect(0, 0, w, h);
                int s = Math.max(4, Math.max(w, h) / 48);
                for (int y = 0; y < h; y += s)
                    for (int x = 0; x < w; x += s) {
                        int c = soft[Math.min(h - 1, y + s / 2) * w + Math.min(w - 1, x + s / 2)];
                        float d = s * (0.5f + 0.8f * (float) Math.sqrt(1 - gray[Math.min(h - 1, y + s / 2) * w + Math.min(w - 1, x + s / 2)] / 256f));
                        g.setColor(new Color(map(c, v -> Math.round(v * 3 / 255f) * 85)));
                        g.fill(new java.awt.geom.Ellipse2D.Float(x + s / 2f - d / 2, y + s / 2f - d / 2, d, d));
                    }
                g.dispose();
                return img;
            }
            default -> throw new IllegalArgumentException("no transform " + transform);
        }
        img.setRGB(0, 0, w, h, out, 0, w);
        return img;
    }

    private static int map(int rgb, java.util.function.IntUnaryOperator f) {
        return f.applyAsInt(rgb >> 16 & 0xff) << 16 | f.applyAsInt(rgb >> 8 & 0xff) << 8 | f.applyAsInt(rgb & 0xff);
    }

    private static int grey(int v) {
        return v << 16 | v << 8 | v;
    }

    private static int[] gray(int[] p) {
        int[] g = new int[p.length];
        for (int i = 0; i < p.length; i++) g[i] = ((p[i] >> 16 & 0xff) * 299 + (p[i] >> 8 & 0xff) * 587 + (p[i] & 0xff) * 114) / 1000;
        return g;
    }

    /** Box blur of radius r, rows then columns, per channel. */
    private static int[] blur(int[] p, int w, int h, int r) {
        int[] a = p.clone(), b = new int[p.length];
        for (int pass = 0; pass < 2; pass++) {
            int n = pass == 0 ? w : h, lines = pass == 0 ? h : w;
            for (int l = 0; l < lines; l++)
                for (int i = 0; i < n; i++) {
                    int sr = 0, sg = 0, sb = 0, k = 0;
                    for (int j = Math.max(0, i - r); j <= Math.min(n - 1, i + r); j++, k++) {
                        int c = a[pass == 0 ? l * w + j : j * w + l];
                        sr += c >> 16 & 0xff;
                        sg += c >> 8 & 0xff;
                        sb += c & 0xff;
                    }
                    b[pass == 0 ? l * w + i : i * w + l] = sr / k << 16 | sg / k << 8 | sb / k;
                }
            int[] t = a;
            a = b;
            b = t;
        }
        return a;
    }

    /** Gradient magnitude (Sobel) of a colour picture, the largest of its channels'; 0 on the border. */
    private static int[] sobel(int[] p, int w, int h) {
        int[] m = new int[p.length];
        for (int shift = 0; shift < 24; shift += 8)
            for (int y = 1; y < h - 1; y++)
                for (int x = 1, i = y * w + 1; x < w - 1; x++, i++) {
                    int a = p[i - w - 1] >> shift & 0xff, b = p[i - w] >> shift & 0xff, c = p[i - w + 1] >> shift & 0xff;
                    int d = p[i - 1] >> shift & 0xff, f = p[i + 1] >> shift & 0xff;
                    int g = p[i + w - 1] >> shift & 0xff, k = p[i + w] >> shift & 0xff, l = p[i + w + 1] >> shift & 0xff;
                    int gx = c + 2 * f + l - a - 2 * d - g, gy = g + 2 * k + l - a - 2 * b - c;
                    m[i] = Math.max(m[i], (int) Math.sqrt(gx * gx + gy * gy));
                }
        return m;
    }
}
