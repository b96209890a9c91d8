/*
 * Carries four maps that arrive together: current weather keyed by string, and forecasts, graph
 * data and warning lists keyed by integer. Each getter returns the stored map itself.
 */
package ch.admin.meteoswiss.net.model;

import ch.admin.meteoswiss.shared.graphs.HomescreenGraphData;
import ch.admin.meteoswiss.shared.map.WarningEntry;
import ch.ubique.libs.net.annotation.CreateInstanceWhenNull;

import java.util.ArrayList;
import java.util.HashMap;

public class GpsPlzOverview {

    @CreateInstanceWhenNull
    private HashMap<String, LauncherCurrentWeather> currentWeather;

    @CreateInstanceWhenNull
    private HashMap<Integer, ForecastWithWarnings> forecast;

    @CreateInstanceWhenNull
    private HashMap<Integer, HomescreenGraphData> graph;

    /**
     * Unlike the three maps above, this one has no annotation, so getWarnings returns null if the
     * field was never assigned.
     */
    private HashMap<Integer, ArrayList<WarningEntry>> warnings;

    public HashMap<String, LauncherCurrentWeather> getCurrentWeather() {
        return currentWeather;
    }

    public HashMap<Integer, ForecastWithWarnings> getForecast() { return forecast; }

    public HashMap<Integer, HomescreenGraphData> getGraph() {
        return graph;
    }

    public HashMap<Integer, ArrayList<WarningEntry>> getWarnings() {
        return warnings;
    }
}
