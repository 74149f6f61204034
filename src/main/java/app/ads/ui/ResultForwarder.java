/*
 * Relays ad-loading outcomes through two untyped slots, target and extra, whose meaning depends on
 * the callback: each method casts them to the types it needs, so calling a callback that doesn't
 * match how the instance was built ends in a ClassCastException. Instances built from a
 * LoadContext dispatch a built result from onResponse and onError. Instances built from an
 * AdListener report load success or failure, logging any RemoteException instead of propagating
 * it.
 */
package app.ads.ui;

import android.os.RemoteException;

import androidx.lifecycle.LiveData;

import java.util.HashMap;
import java.util.Map;
import java.util.Objects;

import app.response.CombinedResult;
import app.response.ResponseInfo;

import app.result.ResultInfo;
import app.result.ResultSource;
import app.result.ResultUtils;

import app.di.AdConfig;
import app.di.AdListener;
import app.di.AdLog;
import app.di.AdResult;
import app.di.LoadContext;
import app.di.ResultListener;
import app.di.SuccessHandler;
import app.di.ValidatorHost;

import ads.core.AdError;
import com.google.android.gms.dynamic.ObjectWrapper;
import ads.mediation.MediationAdLoadCallback;
import ads.mediation.ViewProvider;

public final class ResultForwarder implements MediationAdLoadCallback, ResultListener, SuccessHandler, ResultSource {
   public final Object target;
   public final Object extra;

   public ResultForwarder(Object target, Object extra) {
      this.target = target;
      this.extra = extra;
   }

   // Reports that the validator HTML has loaded, together with the request id.
   @Override
   public final void notifyValidatorLoaded(boolean flag, int code, String first, String second) {
      ValidatorHost validatorHost = (ValidatorHost) this.target;
      // The outgoing message holds the fixed type and the id taken from the extra map.
      Map result = (Map) this.extra;
      Objects.requireNonNull(validatorHost);
      HashMap map = new HashMap();
      map.put("messageType", "validatorHtmlLoaded");
      map.put("id", (String) result.get("id"));
      validatorHost.messenger.send(map);
   }

   public final Object resolveValue() {
      // Returns the LiveData's current value, falling back to extra while that value is null.
      Object value = ((LiveData) this.target).getValue();
      if (value != null) {
         return value;
      } else {
         return this.extra;
      }
   }

   @Override
   public final void onResponse(Object object) {
      LoadContext context = (LoadContext) this.extra; // loadcontext
      String data = (String) object; // data

      // Builds with the tag held in target and the response string as data. onError builds the
      // same way with null data, so the two differ only in that argument.
      context.dispatcher.dispatch(
          context.builder.build(
               context.request,   // request
               context.config,    // config
               false,
               (String) this.target,
               data,
               context.config.adapters
          )
      );
   }

   @Override
   public final void onFailure(AdError error) {
      try {
         ((AdListener) this.target).onAdError(error.getCode());
         return;
      } catch (RemoteException exception) {
         AdLog.error("", exception);
         return;
      }
   }

   @Override
   public final void onError(Throwable throwable) {
      LoadContext context = (LoadContext) this.extra;
      context.dispatcher.dispatch(
        context.builder.build(
             context.request,
             context.config,
             false,
                  (String) this.target,
             null,
             context.config.adapters
        )
      );
   }

   @Override
   public final Object createCombinedResult() {
      // Both slots must be ResultSources here: target supplies the response and extra the info.
      Object response = ((ResultSource) this.target).createCombinedResult();
      ResultInfo info = ResultUtils.getInfo((ResultSource) this.extra);
      return new CombinedResult(
            (ResponseInfo) response,
            info
      );
   }

   @Override
   public final Object onSuccess(Object data) {
      AdResult result = null;
      ViewProvider provider = (ViewProvider) data;
      // A null provider is reported through onAdFailedToLoad and the method returns null.
      // Otherwise the wrapped view goes to onAdLoaded and an AdResult for the extra config is
      // returned, even if that listener call threw.
      if (provider == null) {
         AdLog.warn("Adapter incorrectly returned a null ad. The onFailure() callback should be called if an adapter fails to load an ad.");
         try {
            ((AdListener) this.target).onAdFailedToLoad("Adapter returned null.");
         } catch (RemoteException exception) {
            AdLog.error("", exception);
         }
      } else {
         try {
            ((AdListener) this.target).onAdLoaded(ObjectWrapper.wrap(provider.getView()));
         } catch (RemoteException exception) {
            AdLog.error("", exception);
         }
         result = new AdResult((AdConfig) this.extra);
      }
      return result;
   }

   /**
    * The argument order is swapped: the context goes into extra and the tag into target, matching
    * the casts in onResponse and onError.
    */
   public ResultForwarder(LoadContext context, String tag) {
      this.extra = context;
      this.target = tag;
   }

   public ResultForwarder(AdListener listener, AdConfig config) {
      this.target = listener;
      this.extra = config;
   }
}
