package ads.mediation;

import android.view.View;

/**
 * Provides a {@link View}.
 */
public interface ViewProvider {

  View getView();
}
