/*
 * Holds current weather data in a @NotNull map with string keys, a time value, three icon ints
 * marked @Size(min = 1) and three texts. It has no accessors.
 */
package ch.admin.meteoswiss.net.model;

import ch.admin.meteoswiss.shared.map.CurrentWeatherData;
import ch.ubique.libs.net.annotation.NotNull;
import ch.ubique.libs.net.annotation.Size;

import java.util.HashMap;

public class CurrentWeatherHomescreen {
    @NotNull
    private HashMap<String, CurrentWeatherData> data;

    private long smnTime;

    @Size(min = 1)
    private int iconWV2;
    @Size(min = 1)
    private int iconNV2;
    @Size(min = 1)
    private int iconSV2;

    private String textN;
    private String textS;
    private String textW;
}
