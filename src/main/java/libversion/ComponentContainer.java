package libversion;

import android.text.TextUtils;

import java.util.HashMap;
import java.util.HashSet;

import com.google.common.base.Supplier;

import sb.g2_2;
import sb.h2_2;

import v8.r_2;

import w8.w_2;

import app.di.d9_2;
import app.di.fs1;
import app.di.h9_2;
import app.di.s40;
import app.di.tr1;
import app.di.zk;

/**
 * Wraps one untyped object, and each method casts it to the type it needs. Only methods that match
 * the constructor's object can be called; the rest throw ClassCastException.
 */
public final class ComponentContainer implements d9_2, Supplier {
  public static volatile ComponentContainer instance;
  public final Object container;

  public ComponentContainer(Object container) {
    this.container = container;
  }

  @Override
  public void a(h9_2 component) {
    ((s40) container).b(component);
  }

  @Override
  public Object get() {
    return g2_2.a(((h2_2) (Supplier) container).a());
  }

  public void onOverlayEvent(fs1 event) {
    w_2 lmdOverlayState = (w_2) container;
    tr1 eventData = (tr1) event;
    // The event's value replaces state a only when it is non-empty and the zk.B9 flag reads false.
    if (!TextUtils.isEmpty(eventData.b) &&
        !((Boolean) r_2.d.c.a(zk.B9)).booleanValue()) {
      lmdOverlayState.a = eventData.b;
    }
    w_2 lmdOverlayState2;
    switch (eventData.a) {
      case 8152:  // On Overlay Open Event
        lmdOverlayState2 = lmdOverlayState;
        lmdOverlayState2.a("onLMDOverlayOpened");
        return;
      case 8153:
        lmdOverlayState2 = lmdOverlayState;
        lmdOverlayState2.a("onLMDOverlayClicked");
        return;
      case 8155:
        lmdOverlayState2 = lmdOverlayState;
        lmdOverlayState2.a("onLMDOverlayClose");
        return;
      // Clears both stored values and resets e, without reporting anything.
      case 8157:
        lmdOverlayState.a = null;
        lmdOverlayState.b = null;
        lmdOverlayState.e = false;
        return;
      case 8160:   // On Overlay Fail Event
      case 8161:
      case 8162:
        // All three codes take the same failure report, with the numeric code as the "error"
        // value.
        HashMap<String, String> hashMap = new HashMap<>();
        hashMap.put("error", String.valueOf(eventData.a));
        lmdOverlayState.b("onLMDOverlayFailedToOpen", hashMap);
        return;
      // Unlisted codes are ignored.
      default:
        return;
    }
  }

  // Holds the set of registered library versions.
  public ComponentContainer() {
    container = new HashSet<>();
  }
}
