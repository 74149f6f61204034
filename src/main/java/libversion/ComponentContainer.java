/*
 * Wraps one untyped object and lets it act as a component registry, a value supplier or an overlay
 * state, depending on which method is called. Each method casts the held object to the type it
 * needs, so a wrong type throws ClassCastException. onOverlayEvent copies an event's value into
 * the state and then reacts to its code, reporting named overlay events or clearing fields. The
 * no-argument form holds a HashSet that LibraryVersionInfoSource reads as the registered library
 * versions.
 */
package libversion;

import android.text.TextUtils;

import java.util.HashMap;
import java.util.HashSet;

import com.google.common.base.Supplier;

import sb.NullChecks;
import sb.ValueSupplier;

import v8.FlagConfig;

import w8.OverlayState;

import app.di.ComponentRegistrar;
import app.di.OverlayEvent;
import app.di.RegistrableComponent;
import app.di.ComponentRegistry;
import app.di.CodedOverlayEvent;
import app.di.AdFlag;

public final class ComponentContainer implements ComponentRegistrar, Supplier {
  public static volatile ComponentContainer instance;
  public final Object container;

  public ComponentContainer(Object container) {
    this.container = container;
  }

  @Override
  public void register(RegistrableComponent component) {
    ((ComponentRegistry) container).register(component);
  }

  @Override
  public Object get() {
    return NullChecks.requireNonNull(((ValueSupplier) container).value());
  }

  public void onOverlayEvent(OverlayEvent event) {
    OverlayState lmdOverlayState = (OverlayState) container;
    CodedOverlayEvent eventData = (CodedOverlayEvent) event;
    // The event's value replaces state a only when it is non-empty and the AdFlag.B9 flag reads false.
    if (!TextUtils.isEmpty(eventData.value) &&
        !((Boolean) FlagConfig.INSTANCE.flags.read(AdFlag.B9)).booleanValue()) {
      lmdOverlayState.a = eventData.value;
    }
    switch (eventData.code) {
      case 8152:  // On Overlay Open Event
        lmdOverlayState.report("onLMDOverlayOpened");
        return;
      case 8153:
        lmdOverlayState.report("onLMDOverlayClicked");
        return;
      case 8155:
        lmdOverlayState.report("onLMDOverlayClose");
        return;
      // Runs after the copy above, so for this code a freshly copied value is cleared as well.
      case 8157:
        lmdOverlayState.a = null;
        lmdOverlayState.b = null;
        lmdOverlayState.e = false;
        return;
      case 8160:   // On Overlay Fail Event
      case 8161:
      case 8162:
        // The code itself goes into the error field, for example "8161".
        HashMap<String, String> hashMap = new HashMap<>();
        hashMap.put("error", String.valueOf(eventData.code));
        lmdOverlayState.report("onLMDOverlayFailedToOpen", hashMap);
        return;
      default:
        return;
    }
  }

  // Holds the set of registered library versions.
  public ComponentContainer() {
    container = new HashSet<>();
  }
}
