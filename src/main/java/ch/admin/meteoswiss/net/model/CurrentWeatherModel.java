/*
 * Holds current weather data in a map with string keys, plus three time values; only the map has a
 * getter.
 */
package ch.admin.meteoswiss.net.model;

import ch.admin.meteoswiss.shared.map.CurrentWeatherData;

import java.util.HashMap;

public class CurrentWeatherModel {
    private HashMap<String, CurrentWeatherData> data;
    private long snowTime;
    private long foehnTime;
    private long smnTime;

    public final HashMap<String, CurrentWeatherData> getData() {
        return data;
    }
}
