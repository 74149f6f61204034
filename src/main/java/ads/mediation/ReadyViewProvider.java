/*
 * Extends ViewProvider with an isReady check alongside getView.
 */
package ads.mediation;

public interface ReadyViewProvider extends ViewProvider {

  boolean isReady();

}
