/*
 * Deprecated read-only view of ad request targeting: a testing flag, keywords and gender, plus
 * deprecated family, birthday and age-range fields.
 */
package ads.mediation;

import java.util.Date;
import java.util.Set;

@Deprecated
public interface AdRequestOptions {
  boolean isTesting();

  Set<String> getKeywords();

  int getGender();

  @Deprecated
  boolean isDesignedForFamilies();

  @Deprecated
  Date getBirthday();

  @Deprecated
  int getAgeRange();
}
