/*
 * Holds week-forecast data in two maps, one for points of interest and one for postcodes, each
 * keyed by an integer.
 */
package ch.admin.meteoswiss.net.model;

import ch.admin.meteoswiss.shared.map.WeekForecastData;

import java.util.ArrayList;
import java.util.HashMap;

public class WeekForecastOverlayModel {
    private HashMap<Integer, ArrayList<WeekForecastData>> poi;
    private HashMap<Integer, ArrayList<WeekForecastData>> plz;

    public WeekForecastOverlayModel() {
    }
}
