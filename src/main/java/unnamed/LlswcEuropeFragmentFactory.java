package unnamed;

import ch.admin.meteoswiss.flugwetter.FlugwetterLlswcEuropeFragment;

public final class LlswcEuropeFragmentFactory implements BundleProvider2 {
  @Override
  public final Object create() {
    return new FlugwetterLlswcEuropeFragment();
  }
}
