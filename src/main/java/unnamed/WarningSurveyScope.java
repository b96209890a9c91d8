package unnamed;

import java.util.Collections;
import java.util.Map;

public final class WarningSurveyScope extends TrackingScope {
  public static final WarningSurveyScope INSTANCE = new WarningSurveyScope();

  /**
   * Falls back to the DEFAULT scope.
   */
  @Override
  public final TrackingScope getFallback()
  {
    return TrackingScope.DEFAULT;
  }
  
  @Override
  public final Map<String, String> getHeaders()
  {
	// Immutable map holding a single name header for this scope.
	Map headersMap = Collections.singletonMap("name", "warningSurveyJourneyScope");
    headersMap.getClass();
    return headersMap;
  }
}
