/*
 * When invoked with no arguments, returns a new single-image layer request fragment built for a
 * fixed animation-overview JSON address.
 */
package unnamed;

import ch.admin.meteoswiss.flugwetter.AnimationSingleImageLayerRequestFragment;
import kotlin.jvm.functions.Function0;

public final class AnimationOverviewUrlProvider implements Function0 {
	@Override
	public final Object invoke() {
		return AnimationSingleImageLayerRequestFragment.newInstance("https://static.weather-app.example/v1/qnhchart/animation_overview.json");
	}
}
