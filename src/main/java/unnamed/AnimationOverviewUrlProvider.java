package unnamed;

import ch.admin.meteoswiss.flugwetter.AnimationSingleImageLayerRequestFragment;

public final class AnimationOverviewUrlProvider implements ValueSupplier {
	@Override
	public final Object get() {
		// Each call creates a new fragment for the fixed animation overview resource.
		return AnimationSingleImageLayerRequestFragment.newInstance("https://static.weather-app.example/v1/qnhchart/animation_overview.json");
	}
}
