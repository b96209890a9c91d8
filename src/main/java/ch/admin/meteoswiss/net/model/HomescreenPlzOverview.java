/*
 * Bundles integer-keyed maps of forecasts with warnings and of homescreen graph data, plus a week
 * overview; the getters return the stored maps themselves.
 */
package ch.admin.meteoswiss.net.model;

import ch.admin.meteoswiss.shared.graphs.HomescreenGraphData;
import ch.ubique.libs.net.annotation.CreateInstanceWhenNull;
import ch.ubique.libs.net.annotation.NotNull;

import java.util.HashMap;

@Deprecated
public class HomescreenPlzOverview {

	@CreateInstanceWhenNull
	private HashMap<Integer, ForecastWithWarnings> forecast;

	@CreateInstanceWhenNull
	private HashMap<Integer, HomescreenGraphData> graph;

	@NotNull
	private ForecastPlz weekOverview;

	public HashMap<Integer, ForecastWithWarnings> getForecast() {
		return forecast;
	}

	public HashMap<Integer, HomescreenGraphData> getGraph() {
		return graph;
	}
}
