/*
 * Pairs an integer plz with an array of legacy day forecasts.
 */
package ch.admin.meteoswiss.net.model;

import ch.ubique.libs.net.annotation.CreateInstanceWhenNull;

public class ForecastPlz {
    private int plz;
    @CreateInstanceWhenNull
    private LegacyDayForecast[] regionForecast;
}
