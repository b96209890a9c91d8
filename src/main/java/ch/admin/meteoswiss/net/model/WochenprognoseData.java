/*
 * One day of a week forecast: date, maximum and minimum temperature, icon, wind speed and a wind
 * direction string.
 */
package ch.admin.meteoswiss.net.model;

import java.util.Date;

public class WochenprognoseData {
    private Date dayDate;
    private Integer temperatureMax;
    private Integer temperatureMin;
    private Integer iconDayV2;
    private Integer windSpeed;
    private String windDirection;

    public WochenprognoseData() {
    }
}
