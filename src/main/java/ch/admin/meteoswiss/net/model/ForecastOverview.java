/*
 * Maps integer keys to week forecast data; the map carries @CreateInstanceWhenNull.
 */
package ch.admin.meteoswiss.net.model;

import ch.admin.meteoswiss.shared.map.WeekForecastData;
import ch.ubique.libs.net.annotation.CreateInstanceWhenNull;

import java.util.HashMap;

public class ForecastOverview {
    @CreateInstanceWhenNull
    private HashMap<Integer, WeekForecastData> forecast;
}
