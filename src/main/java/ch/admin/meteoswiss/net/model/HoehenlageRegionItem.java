/*
 * Describes one date's conditions for a region: a zero-degree level, a snowline and a map from
 * integer keys to HoeheForecast entries. The values are boxed Integers, so each one may be null
 * when absent, and the getters return them unchanged.
 */
package ch.admin.meteoswiss.net.model;

import java.util.HashMap;

public class HoehenlageRegionItem {
    private long date;
    private Integer zerodegreelevel;
    private Integer snowline;
    /**
     * Keyed by Integer; each HoeheForecast holds wind speed, wind direction and temperature.
     */
    private HashMap<Integer, HoeheForecast> forecast;

    public final long getDate() {
        return date;
    }

    public final HashMap<Integer, HoeheForecast> getForecast() {
        return forecast;
    }

    public final Integer getSnowline() {
        return snowline;
    }

    public final Integer getZerodegreelevel() {
        return zerodegreelevel;
    }

    /**
     * Its three values are nullable and are returned as stored.
     */
    public static class HoeheForecast {
        private Integer windSpeed;
        private String windDirection;
        private Integer temperature;

        public final Integer getTemperature() {
            return temperature;
        }

        public final String getWindDirection() {
            return windDirection;
        }

        public final Integer getWindSpeed() {
            return windSpeed;
        }
    }
}
