/*
 * Builds every picture the same way: picture fills a plain background, shapes are painted over it
 * (face for the two portraits, a ground band and a sun for the landscape), and save writes the
 * JPEG, resets its modification time and prints its path. All three times count back from one
 * start instant, so sorting by time gives the order named below whatever the order of writing.
 */
import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.image.BufferedImage;
import java.io.File;
import javax.imageio.ImageIO;

/**
 * Makes the start command's test pictures (java build/pictures.java [DIR], default out/pictures): simple drawn
 * faces (skin-coloured ellipse, dark eyes, red mouth, plain background) that the stand-in face detector finds.
 * one.jpg has one face, friends/two.jpg (the album "friends") two faces, landscape.jpg none; newest first:
 * two, one, landscape.
 */
public class pictures {
  public static void main(String[] a) throws Exception {
    File dir = new File(a.length > 0 ? a[0] : "out/pictures");
    // Creates the output folder and its friends subfolder in one call; two.jpg is written into the
    // subfolder later and has nowhere to go without it.
    new File(dir, "friends").mkdirs();
    // Read once so the three offsets are measured from the same instant.
    long now = System.currentTimeMillis();
    BufferedImage none = picture(640, 480, new Color(120, 170, 220));
    Graphics2D g = none.createGraphics();
    // A green band over the lower third (y 320 to 480) and a yellow circle; no shape here is skin
    // coloured.
    g.setColor(new Color(60, 140, 70));
    g.fillRect(0, 320, 640, 160);
    g.setColor(new Color(250, 230, 90));
    g.fillOval(470, 50, 100, 100);
    // 3600_000L is one hour in milliseconds, so the landscape is dated three hours back, the
    // oldest of the three.
    save(none, new File(dir, "landscape.jpg"), now - 3 * 3600_000L);
    BufferedImage one = picture(480, 640, new Color(170, 200, 230));
    // Width 220 gives height 286, so the face spans x 130 to 350 and y 157 to 443, inside the 480
    // by 640 frame.
    face(one, 240, 300, 220);
    save(one, new File(dir, "one.jpg"), now - 2 * 3600_000L);
    BufferedImage two = picture(800, 520, new Color(200, 220, 180));
    face(two, 230, 260, 220);
    // This face spans x 470 to 670 and the first x 120 to 340, so the two never touch.
    face(two, 570, 270, 200);
    save(two, new File(new File(dir, "friends"), "two.jpg"), now - 3600_000L);
  }

  static BufferedImage picture(int w, int h, Color background) {
    // TYPE_INT_RGB has no alpha channel, which suits writing the image as a JPEG.
    BufferedImage img = new BufferedImage(w, h, BufferedImage.TYPE_INT_RGB);
    Graphics2D g = img.createGraphics();
    g.setColor(background);
    g.fillRect(0, 0, w, h);
    return img;
  }

  /** A face of width w centred on (cx, cy), 1.3 times as tall as wide. */
  static void face(BufferedImage img, int cx, int cy, int w) {
    Graphics2D g = img.createGraphics();
    // Smooths the oval edges; the background fill in picture is a plain rectangle and needs no
    // smoothing.
    g.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
    // Integer arithmetic: w 220 gives h 286, x cx minus 110 and y cy minus 143.
    int h = w * 13 / 10, x = cx - w / 2, y = cy - h / 2;
    g.setColor(new Color(224, 172, 140));
    g.fillOval(x, y, w, h);
    g.setColor(new Color(40, 30, 30));
    // For w 220 the eye is 31 wide (220 / 7 rounded down) and 23 tall (31 * 3 / 4).
    int eye = w / 7;
    // Eyes are centred at 30 and 70 percent of the width and 40 percent of the height.
    g.fillOval(x + w * 3 / 10 - eye / 2, y + h * 4 / 10 - eye / 2, eye, eye * 3 / 4);
    g.fillOval(x + w * 7 / 10 - eye / 2, y + h * 4 / 10 - eye / 2, eye, eye * 3 / 4);
    g.setColor(new Color(150, 40, 50));
    // For w 220 and h 286 the mouth is 66 by 22, starting 77 right of and 205 below the top left
    // corner.
    g.fillOval(x + w * 35 / 100, y + h * 72 / 100, w * 30 / 100, h * 8 / 100);
  }

  static void save(BufferedImage img, File f, long time) throws Exception {
    ImageIO.write(img, "jpg", f);
    // Set after writing, because writing the file sets its time to the present.
    f.setLastModified(time);
    System.out.println(f);
  }
}
