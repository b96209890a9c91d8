/*
 * Singleton cache-control scope that sends one fixed header, name set to
 * warningSurveyJourneyScope, and falls back to the default CacheControl.
 */
package unnamed;

import java.util.Collections;
import java.util.Map;

public final class WarningSurveyScope extends CacheControl {
  public static final WarningSurveyScope INSTANCE = new WarningSurveyScope();

  @Override
  public final CacheControl getFallback()
  {
    return CacheControl.Companion.getDEFAULT();
  }
  
  @Override
  public final Map<String, String> getHeaders()
  {
	// singletonMap is immutable, so callers cannot add further headers to the returned map.
	Map headersMap = Collections.singletonMap("name", "warningSurveyJourneyScope");
    headersMap.getClass();
    return headersMap;
  }
}
