/*
 * Pairs an array of day forecasts with a list of warning overview entries and gives the pair value
 * equality, with the forecasts compared element by element and the warnings compared position by
 * position.
 */
package ch.admin.meteoswiss.net.model;

import ch.admin.meteoswiss.shared.general.WarnOverviewEntry;
import ch.ubique.libs.net.annotation.CreateInstanceWhenNull;
import ch.ubique.libs.net.annotation.NotNull;

import java.util.ArrayList;
import java.util.Arrays;

@Deprecated
public class ForecastWithWarnings {

	@NotNull private DayForecast[] forecast;
	@CreateInstanceWhenNull private ArrayList<WarnOverviewEntry> warningsOverview;

	public DayForecast[] getForecast() {
		return forecast;
	}

	public ArrayList<WarnOverviewEntry> getWarningsOverview() {
		return warningsOverview;
	}

	@Override
	public boolean equals(Object o) {
		if (this == o) return true;
		if (!(o instanceof ForecastWithWarnings)) return false;

		ForecastWithWarnings that = (ForecastWithWarnings) o;
		// Arrays.equals checks the lengths first and then compares each element with its own
		// equals; it counts two null arrays as equal.
		if (!Arrays.equals(forecast, that.forecast)) return false;
		// Both warning lists must be non-null here, and checking the sizes first keeps the index
		// loop below inside both lists.
		if (warningsOverview.size() != that.warningsOverview.size()) return false;

		// entries are compared by their string representation
		for (int i=0 ; i<warningsOverview.size(); i++) {
			if (!warningsOverview.get(i).toString().equals(that.warningsOverview.get(i).toString())) return false;
		}
		return true;
	}
}
