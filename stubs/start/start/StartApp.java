/*
 * Plays the phone's part for an app under Robolectric: it starts the launcher activity, runs the
 * ';'-separated steps from system properties, and after each step lets the main looper settle,
 * starts or finishes activities and writes a PNG of the screen. The activity stack, the set of
 * already reported windows and the toast count are shared between steps, so launch,
 * observeActivities and snap must run in the order settle and run use.
 */
package start;

import static org.robolectric.Shadows.shadowOf;

import android.app.*;
import android.content.*;
import android.content.pm.*;
import android.graphics.*;
import android.os.*;
import android.view.*;
import android.widget.*;
import java.awt.image.BufferedImage;
import java.io.File;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.*;
import javax.imageio.ImageIO;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.*;
import org.robolectric.shadows.*;
import org.robolectric.shadows.ShadowActivity.IntentForResult;

/**
 * The START COMMAND's driver: it plays the phone's part in the Robolectric host. Robolectric creates the
 * Application declared in the manifest; this class resolves the launcher activity through the PackageManager
 * (ACTION_MAIN + CATEGORY_LAUNCHER) and starts it, starts the app's own activities when the app asks for them
 * (and closes finished ones, delivering their results), runs the steps, and after each step writes a PNG of the
 * screen: the top activity's window with any dialog / bottom sheet / popup window drawn over it
 * (OUT/00-start.png, OUT/01-tap-fab_album.png ...). It prints new dialogs and sheets (their texts), toasts,
 * snackbars, permission requests and intents to other apps (market page, share chooser ...).
 *
 * <p>Run: mvn -q test -Dtest=StartApp -Dsurefire.failIfNoSpecifiedTests=false -Dstart.steps="..." -Dstart.out=OUT
 * (OUT defaults to out/shots, relative to the project; -Dstart.qualifiers=w411dp-h891dp-xxhdpi changes the device;
 * the app's preferences are kept between starts in -Dstart.state=DIR, default out/state, as a phone keeps them;
 * the media store shows the pictures of -Dstart.pictures=DIR, default out/pictures, see MediaStoreProvider; the
 * stand-in camera sees the picture file -Dcamera.image=FILE).
 *
 * <p>Steps, separated by ';'. TARGET is a view's id name (fab_album) or text=Label, matching a view's visible
 * text, content description or hint (exact first, then substring; case ignored). Views are looked for in the
 * top-most window only, the one a finger reaches: the dialog or sheet if one is showing. TARGET#N is the N-th
 * such view in reading order, top to bottom, left to right (tap:cf_item_image#2 = the second grid picture).
 * <pre>
 *   tap:TARGET          touch down + up on the view's centre, dispatched through its window
 *   longpress:TARGET    touch down, hold past the long-press timeout, up
 *   type:TARGET=VALUE   focus the text field and set its text to VALUE   (type:text=Your name=Bob also works)
 *   back                BACK key down + up to the top-most window (closes a dialog/sheet, else the activity)
 *   grant | deny        answer the app's last permission request (the system dialog's part)
 *   wait:MS             let MS milliseconds pass (main looper advanced, background threads run in real time)
 * </pre>
 * Every step is followed by ~0.5 s of settling (animations, posted work). A view not found is reported with
 * "!!" and the run goes on; an exception thrown by the app ends the run ("!! CRASH"), as on a phone.
 */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35, qualifiers = "w360dp-h640dp-xhdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@LooperMode(LooperMode.Mode.PAUSED)
public class StartApp {
  private record Entry(ActivityController<? extends Activity> c, int requestCode) {}
  private final ArrayDeque<Entry> stack = new ArrayDeque<>(); // the task's activities, top first
  private final Set<Object> seen = Collections.newSetFromMap(new IdentityHashMap<>()); // windows, snackbars, requests
  private Application app;
  private File out;
  private int toasts;
  private Object announced; // permission request already printed

  @Test
  public void run() throws Exception {
    server.CartoonServer.startForApp(); // the cartoon server stand-in on 127.0.0.1
    app = RuntimeEnvironment.getApplication();
    String q = System.getProperty("start.qualifiers", "");
    if (!q.isEmpty()) RuntimeEnvironment.setQualifiers(q);
    (out = new File(System.getProperty("start.out", "out/shots"))).mkdirs();
    for (File f : out.listFiles((d, name) -> name.endsWith(".png"))) f.delete();
    System.out.println("application: " + app.getClass().getName());
    // The phone's media store: the pictures of start.pictures (default out/pictures), its sub-folders albums.
    File pictures = new File(System.getProperty("start.pictures", "out/pictures"));
    MediaStoreProvider.register(pictures);
    System.out.println("media store: " + pictures + (System.getProperty("camera.image") != null ? ", camera sees " + System.getProperty("camera.image") : ""));
    // The phone keeps the app's preferences between starts: they live in start.state (default out/state).
    File state = new File(System.getProperty("start.state", "out/state"), "shared_prefs");
    File prefs = new File(app.getDataDir(), "shared_prefs");
    copyDir(state, prefs);
    // The phone has a store app and a browser that open market: and web links.
    ComponentName store = new ComponentName("com.android.vending", "com.android.vending.AssetBrowserActivity");
    shadowOf(app.getPackageManager()).addActivityIfNotPresent(store);
    IntentFilter links = new IntentFilter(Intent.ACTION_VIEW);
    links.addCategory(Intent.CATEGORY_DEFAULT);
    for (String scheme : new String[] {"market", "http", "https"}) links.addDataScheme(scheme);
    shadowOf(app.getPackageManager()).addIntentFilterForActivity(store, links);
    Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.getPackageName());
    ResolveInfo ri = app.getPackageManager().resolveActivity(main, 0);
    if (ri == null) throw new IllegalStateException("the manifest declares no launcher activity");
    launch(main.setClassName(app.getPackageName(), ri.activityInfo.name).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK), -1);
    settle();
    snap(0, "start");
    int n = 0;
    for (String step : System.getProperty("start.steps", "").split(";")) {
      if ((step = step.trim()).isEmpty()) continue;
      System.out.println("== " + ++n + " " + step);
      if (stack.isEmpty()) { System.out.println("!! the app has no activity left; stopping"); break; }
      try {
        try { step(step); } catch (NoSuchElementException e) { System.out.println("!! " + e.getMessage()); }
        settle();
        snap(n, step);
      } catch (RuntimeException e) { // the app crashed: a phone would close it here
        System.out.println("!! CRASH in step " + n + " " + step + ": " + e);
        throw e;
      }
    }
    for (Entry e : stack) e.c().pause().stop(); // the phone writes the app's pending preferences
    settle();
    copyDir(prefs, state);
  }

  private static void copyDir(File from, File to) throws Exception {
    File[] files = from.listFiles();
    if (files == null) return;
    to.mkdirs();
    for (File f : files) java.nio.file.Files.copy(f.toPath(), new File(to, f.getName()).toPath(), java.nio.file.StandardCopyOption.REPLACE_EXISTING);
  }

  private void step(String step) throws Exception {
    int colon = step.indexOf(':');
    String verb = colon < 0 ? step : step.substring(0, colon), arg = colon < 0 ? "" : step.substring(colon + 1);
    switch (verb) {
      case "tap", "longpress" -> touch(find(arg), verb.equals("longpress"));
      case "type" -> {
        int eq = arg.indexOf('=', arg.startsWith("text=") ? 5 : 0);
        if (eq < 0) throw new NoSuchElementException("type needs TARGET=VALUE");
        TextView t = (TextView) find(arg.substring(0, eq));
        t.requestFocus();
        t.setText(arg.substring(eq + 1));
        if (t instanceof EditText) ((EditText) t).setSelection(t.length());
        System.out.println("typed into " + idName(t) + ": " + t.getText());
      }
      case "back" -> {
        List<View> roots = roots();
        View w = roots.get(roots.size() - 1);
        long now = SystemClock.uptimeMillis();
        boolean used = w.dispatchKeyEvent(new KeyEvent(now, now, KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK, 0));
        used |= w.dispatchKeyEvent(new KeyEvent(now, now + 50, KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK, 0));
        if (!used) top().onBackPressed();
      }
      case "grant", "deny" -> answerPermission(verb.equals("grant"));
      case "wait" -> pass(Long.parseLong(arg), true);
      default -> throw new NoSuchElementException("unknown step '" + step + "'");
    }
  }

  // ---- the activity stack, kept as the system would ----
  private Activity top() { return stack.peek().c().get(); }

  private void launch(Intent intent, int requestCode) throws Exception {
    Entry prev = stack.peek();
    if (prev != null) prev.c().pause();
    Class<? extends Activity> cls = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
    // Every start pushes a new instance, whatever launchMode the manifest declares. On Android a
    // singleTop or singleTask activity can instead get onNewIntent on an existing instance.
    stack.push(new Entry(Robolectric.buildActivity(cls, intent).setup(), requestCode));
    System.out.println("activity started: " + cls.getName());
    if (prev != null) prev.c().stop();
    // FLAG_ACTIVITY_CLEAR_TASK is the only flag acted on, and only after the new activity is
    // already set up; the older ones close at the next settle. Android clears the task before
    // starting and also honours flags such as FLAG_ACTIVITY_CLEAR_TOP and SINGLE_TOP, which are
    // ignored here.
    if ((intent.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0) for (Entry e : stack) if (e != stack.peek()) e.c().get().finish();
  }

  /** Starts the activities the app asked for (its own) or prints them (other apps'), closes finished ones. */
  private void observeActivities() throws Exception {
    List<IntentForResult> started = new ArrayList<>();
    for (IntentForResult r; (r = shadowOf(app).getNextStartedActivityForResult()) != null; ) started.add(0, r);
    while (shadowOf(app).getNextStartedActivity() != null) { }
    for (IntentForResult r : started) {
      if ("android.content.pm.action.REQUEST_PERMISSIONS".equals(r.intent.getAction())) continue; // see grant/deny
      ComponentName cn = r.intent.getComponent();
      ResolveInfo ri = cn == null ? app.getPackageManager().resolveActivity(r.intent, 0) : null;
      if (ri != null) cn = new ComponentName(ri.activityInfo.packageName, ri.activityInfo.name);
      if (cn != null && cn.getPackageName().equals(app.getPackageName())) launch(new Intent(r.intent).setComponent(cn), r.requestCode);
      else System.out.println("intent to another app" + (r.requestCode >= 0 ? " (for result)" : "") + ": " + describe(r.intent));
    }
    for (Entry f; (f = stack.stream().filter(e -> e.c().get().isFinishing()).findFirst().orElse(null)) != null; ) {
      boolean wasTop = f == stack.peek();
      stack.remove(f);
      if (wasTop) f.c().pause();
      if (wasTop && !stack.isEmpty()) {
        ShadowActivity done = shadowOf(f.c().get());
        if (f.requestCode() >= 0)
          shadowOf(top()).internalCallDispatchActivityResult(null, f.requestCode(), done.getResultCode(), done.getResultIntent());
        stack.peek().c().restart().resume().topActivityResumed(true);
      }
      f.c().stop().destroy();
      System.out.println("activity finished: " + f.c().get().getClass().getName());
    }
    if (stack.isEmpty()) System.out.println("app closed: no activity left");
  }

  private static String describe(Intent it) {
    StringBuilder s = new StringBuilder(String.valueOf(it.getAction()));
    if (it.getData() != null) s.append(" data=").append(it.getData());
    if (it.getType() != null) s.append(" type=").append(it.getType());
    if (it.getPackage() != null) s.append(" package=").append(it.getPackage());
    if (it.getComponent() != null) s.append(" component=").append(it.getComponent().flattenToShortString());
    Bundle b = it.getExtras();
    if (b != null) for (String k : b.keySet())
      s.append(' ').append(k).append('=').append(b.get(k) instanceof Intent i ? "{" + describe(i) + "}" : b.get(k));
    return s.toString();
  }

  /** The system permission dialog's answer, delivered the way the platform delivers it. */
  private void answerPermission(boolean grant) {
    ShadowActivity.PermissionsRequest r = shadowOf(top()).getLastRequestedPermission();
    if (r == null || !seen.add(r)) throw new NoSuchElementException("no pending permission request");
    // Every permission in one request gets the same answer. The Android dialog lets the user grant
    // some permissions of a request and deny others.
    if (grant) shadowOf(app).grantPermissions(r.requestedPermissions); else shadowOf(app).denyPermissions(r.requestedPermissions);
    int[] results = new int[r.requestedPermissions.length];
    Arrays.fill(results, grant ? PackageManager.PERMISSION_GRANTED : PackageManager.PERMISSION_DENIED);
    Intent data = new Intent("android.content.pm.action.REQUEST_PERMISSIONS")
        .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES", r.requestedPermissions)
        .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_RESULTS", results);
    shadowOf(top()).internalCallDispatchActivityResult("@android:requestPermissions:", r.requestCode, Activity.RESULT_OK, data);
    System.out.println((grant ? "granted " : "denied ") + String.join(",", r.requestedPermissions));
  }

  // ---- windows: the top activity's, then its dialogs / sheets / popups in z-order ----
  @SuppressWarnings("unchecked")
  private List<View> roots() throws ReflectiveOperationException {
    View decor = top().getWindow().getDecorView();
    List<View> roots = new ArrayList<>(List.of(decor));
    Class<?> g = Class.forName("android.view.WindowManagerGlobal");
    Field f = g.getDeclaredField("mViews");
    f.setAccessible(true);
    Set<View> others = Collections.newSetFromMap(new IdentityHashMap<>()); // windows of activities below the top
    for (Entry e : stack) others.add(e.c().get().getWindow().getDecorView());
    for (View v : new ArrayList<>((List<View>) f.get(g.getMethod("getInstance").invoke(null)))) {
      Activity owner = owner(v.getContext());
      if (!others.contains(v) && v.getVisibility() == View.VISIBLE && v.isAttachedToWindow() && (owner == null || owner == top())) roots.add(v);
    }
    return roots;
  }

  private static Activity owner(Context c) {
    for (; c instanceof ContextWrapper w; c = w.getBaseContext()) if (c instanceof Activity a) return a;
    return null;
  }

  private static List<View> shown(View root) {
    List<View> all = new ArrayList<>();
    ArrayDeque<View> todo = new ArrayDeque<>(List.of(root));
    for (View v; (v = todo.poll()) != null; ) {
      if (v.getVisibility() != View.VISIBLE) continue;
      all.add(v);
      if (v instanceof ViewGroup g) for (int i = 0; i < g.getChildCount(); i++) todo.add(g.getChildAt(i));
    }
    return all;
  }

  private static String idName(View v) {
    int id = v.getId();
    try { return id == View.NO_ID || (id >>> 24) == 0 ? null : v.getResources().getResourceEntryName(id); } catch (RuntimeException e) { return null; }
  }

  private static String label(View v) {
    CharSequence s = v instanceof TextView t ? t.getText() : null;
    if (s == null || s.length() == 0) s = v.getContentDescription();
    if ((s == null || s.length() == 0) && v instanceof TextView t) s = t.getHint();
    return s == null ? "" : s.toString().trim();
  }

  private View find(String target) throws ReflectiveOperationException {
    List<View> roots = roots();
    View top = roots.get(roots.size() - 1), v = find(top, target);
    if (v != null) return v;
    StringBuilder have = new StringBuilder();
    for (View r : roots) if (r != top && find(r, target) != null) have.append(" (it is under the top window: close that first)");
    for (View u : shown(top)) if (u.isClickable() || u instanceof TextView) have.append(" [").append(idName(u)).append(" '").append(label(u)).append("']");
    throw new NoSuchElementException("no view " + target + " in the top window:" + have);
  }

  private static View find(View root, String target) {
    int hash = target.lastIndexOf('#'), nth = 0; // TARGET#N: the N-th such view in reading order (1 = the first)
    if (hash > 0 && target.substring(hash + 1).matches("\\d+")) { nth = Integer.parseInt(target.substring(hash + 1)); target = target.substring(0, hash); }
    boolean byText = target.startsWith("text=");
    String want = byText ? target.substring(5).trim().toLowerCase() : target;
    for (int pass = 0; pass < (byText ? 2 : 1); pass++) {
      List<View> found = new ArrayList<>();
      for (View v : shown(root)) {
        String l = label(v).toLowerCase();
        if (byText ? (pass == 0 ? l.equals(want) : l.contains(want)) : want.equals(idName(v))) found.add(v);
      }
      if (nth > 0) found.sort(Comparator.comparingInt((View v) -> at(v)[1]).thenComparingInt(v -> at(v)[0]));
      if (found.size() >= Math.max(nth, 1)) return found.get(Math.max(nth, 1) - 1);
    }
    return null;
  }

  private static int[] at(View v) {
    int[] xy = new int[2];
    v.getLocationOnScreen(xy);
    return xy;
  }

  /** A finger on the view's centre: the events enter through the window's root, as the input system's do. */
  private void touch(View v, boolean longPress) throws Exception {
    Rect vis = new Rect();
    if (!v.getGlobalVisibleRect(vis) || vis.width() < v.getWidth() / 2 || vis.height() < v.getHeight() / 2) {
      v.requestRectangleOnScreen(new Rect(0, 0, v.getWidth(), v.getHeight()), true); // scroll it into view
      pass(300, false);
    }
    int[] at = new int[2];
    v.getLocationInWindow(at);
    float x = at[0] + v.getWidth() / 2f, y = at[1] + v.getHeight() / 2f;
    long down = SystemClock.uptimeMillis();
    for (int action : new int[] {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP}) {
      if (action == MotionEvent.ACTION_UP) pass(longPress ? ViewConfiguration.getLongPressTimeout() + 150 : 60, false);
      MotionEvent e = MotionEvent.obtain(down, SystemClock.uptimeMillis(), action, x, y, 0);
      e.setSource(InputDevice.SOURCE_TOUCHSCREEN);
      v.getRootView().dispatchTouchEvent(e);
    }
    System.out.println((longPress ? "long-pressed " : "tapped ") + v.getClass().getSimpleName() + " " + idName(v) + " '" + label(v) + "'");
  }

  // ---- time: the main looper's clock is advanced in slices; background threads run in real time ----
  private void pass(long ms, boolean realSleep) throws InterruptedException {
    for (long t = 0; t < ms; t += 20) {
      shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(Math.min(20, ms - t)));
      if (realSleep) Thread.sleep(Math.min(20, ms - t));
    }
    shadowOf(Looper.getMainLooper()).idle();
  }

  private void settle() throws Exception { pass(400, true); observeActivities(); pass(100, true); }

  // ---- what the user sees: printed news, and the screenshot ----
  private void snap(int n, String step) throws Exception {
    if (ShadowToast.shownToastCount() > toasts) System.out.println("toast: " + ShadowToast.getTextOfLatestToast());
    toasts = ShadowToast.shownToastCount();
    if (stack.isEmpty()) return;
    ShadowActivity.PermissionsRequest pr = shadowOf(top()).getLastRequestedPermission();
    if (pr != null && pr != announced && !seen.contains(pr)) System.out.println("permission request (grant/deny): " + String.join(",", pr.requestedPermissions));
    announced = pr;
    List<View> roots = roots();
    for (View r : roots.subList(1, roots.size())) if (seen.add(r)) {
      StringJoiner s = new StringJoiner(" | ");
      for (View v : shown(r)) if (v instanceof TextView && !label(v).isEmpty()) s.add(label(v));
      System.out.println("window shown: " + s);
    }
    for (View r : roots) for (View v : shown(r)) if ("snackbar_text".equals(idName(v)) && seen.add(v)) System.out.println("snackbar: " + label(v));
    // The dim and the dialog placement below are drawn onto one white-backed software bitmap. Only
    // dimAmount, gravity and x/y are applied, not the window animations or insets the Android
    // window manager would add.
    View decor = roots.get(0);
    Bitmap bmp = Bitmap.createBitmap(Math.max(1, decor.getWidth()), Math.max(1, decor.getHeight()), Bitmap.Config.ARGB_8888);
    Canvas c = new Canvas(bmp);
    c.drawColor(Color.WHITE);
    decor.draw(c); // software drawing with Robolectric's native graphics
    for (View r : roots.subList(1, roots.size())) {
      Rect place = new Rect(0, 0, r.getWidth(), r.getHeight());
      if (r.getLayoutParams() instanceof WindowManager.LayoutParams lp) { // dim and place it as the window manager would
        if ((lp.flags & WindowManager.LayoutParams.FLAG_DIM_BEHIND) != 0) c.drawColor(Color.argb((int) (lp.dimAmount * 255), 0, 0, 0));
        Gravity.apply(lp.gravity, r.getWidth(), r.getHeight(), new Rect(0, 0, bmp.getWidth(), bmp.getHeight()), lp.x, lp.y, place, r.getLayoutDirection());
      }
      c.translate(place.left, place.top);
      r.draw(c);
      c.translate(-place.left, -place.top);
    }
    int w = bmp.getWidth(), h = bmp.getHeight();
    int[] px = new int[w * h];
    bmp.getPixels(px, 0, w, 0, 0, w, h);
    BufferedImage img = new BufferedImage(w, h, BufferedImage.TYPE_INT_ARGB);
    img.setRGB(0, 0, w, h, px, 0, w);
    File f = new File(out, String.format("%02d-%s.png", n, step.replaceFirst(":", "-").replaceAll("[^A-Za-z0-9_.-]+", "_")));
    ImageIO.write(img, "png", f);
    System.out.println("screen: " + f.getPath());
  }
}
