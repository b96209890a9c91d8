/*
 * Supplier that builds a new FlugwetterLlswcEuropeFragment on each call.
 */
package unnamed;

import ch.admin.meteoswiss.flugwetter.FlugwetterLlswcEuropeFragment;
import kotlin.jvm.functions.Function0;

public final class LlswcEuropeFragmentFactory implements Function0 {
  @Override
  public final Object invoke() {
    return new FlugwetterLlswcEuropeFragment();
  }
}
