/*
 * Abstract holder of a native ad's assets, exposed as public mutable fields for subclasses or
 * callers to fill. The assets cover images, icon, text fields, star rating, media content and the
 * AdChoices and image container views. Only extras starts non-null, as an empty Bundle.
 */
package ads.mediation;

import android.os.Bundle;
import android.view.View;

import ads.core.MediaViewContent;
import ads.nativead.NativeAdImage;

import java.util.List;
import java.util.Map;

public abstract class NativeAdMapper {

  public List images;

  public NativeAdImage icon;

  public String callToAction;

  public String headline;

  public String body;

  public Double starRating;

  public String advertiser;

  public String store;

  public String price;

  public MediaViewContent mediaView;

  public Bundle extras = new Bundle();

  public boolean overrideClickHandling;

  public boolean overrideImpressionRecording;

  public View adChoicesView;

  public View imageContainer;

  public Object nativeAd;

  public NativeAdMapper() {
  }

  /**
   * Does nothing here, so tracking happens only when a subclass overrides it.
   */
  public void trackViews(View containerView,
      Map clickableAssetViews) {
  }

}
