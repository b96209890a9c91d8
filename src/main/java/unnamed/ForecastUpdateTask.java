/*
 * A Runnable that shows the given forecast data in a local forecast fragment without the load
 * animation.
 */
package unnamed;

import ch.admin.meteoswiss.localforecast.model.LocalForecastData;

public final class ForecastUpdateTask implements Runnable {
	public final LocalForecastFragment fragment;
	public final LocalForecastData forecastData;

	public ForecastUpdateTask(LocalForecastFragment fragment, LocalForecastData forecastData) {
		this.fragment = fragment;
		this.forecastData = forecastData;
	}

	@Override
	public final void run() {
		LocalForecastFragment fragment = this.fragment;
		// If the fragment is not visible, nothing happens and the data is dropped.
		if (fragment.isVisible()) {
			// Cleared before showForecastData runs.
			fragment.setAnimateOnLoad(false);
			fragment.showForecastData(this.forecastData);
		}

	}
}
