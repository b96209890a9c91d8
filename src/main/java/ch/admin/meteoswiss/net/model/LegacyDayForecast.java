/*
 * Holds one day's forecast: date, icon, minimum and maximum temperature, and precipitation.
 * getDayTime and getIconDay turn a null source into 0, while the temperature getters pass null
 * through. equals and hashCode use all five fields.
 */
package ch.admin.meteoswiss.net.model;

import androidx.annotation.Nullable;

import ch.ubique.libs.net.annotation.NotNull;

import java.util.Date;
import java.util.Objects;

import com.squareup.moshi.JsonClass;

/**
 * With generateAdapter set to false, Moshi does not generate an adapter for this class.
 */
@JsonClass(generateAdapter = false)
public class LegacyDayForecast {
    @NotNull
    private Date dayDate;
    private Integer iconDayV2;
    private Integer temperatureMin;
    private Integer temperatureMax;
    private Float precipitation;

    public final long getDayTime() {
        // Even though dayDate is annotated @NotNull, null is checked here: a missing date gives 0,
        // and any other date gives its epoch milliseconds.
        return dayDate == null ? 0 : dayDate.getTime();
    }

    public final int getIconDay() {
        // Unboxing a null Integer would throw, so a missing icon returns 0; for example, null
        // gives 0 and 5 gives 5.
        return iconDayV2 == null ? 0 : iconDayV2;
    }

    public final Integer getTemperatureMax() {
        return temperatureMax;
    }

    public final Integer getTemperatureMin() {
        return temperatureMin;
    }

    @Override
    public final boolean equals(@Nullable Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        LegacyDayForecast that = (LegacyDayForecast) o;
        // Precipitation takes part in equality even though it has no getter, so two days that
        // differ only in precipitation are not equal.
        return Objects.equals(dayDate, that.dayDate) && Objects.equals(iconDayV2, that.iconDayV2) && Objects.equals(temperatureMin, that.temperatureMin) && Objects.equals(temperatureMax, that.temperatureMax) && Objects.equals(precipitation, that.precipitation);
    }

    @Override
    public final int hashCode() {
        // The hash uses the same five fields as equals, so equal forecasts give equal hashes in
        // sets and as map keys.
        return Objects.hash(dayDate, iconDayV2, temperatureMin, temperatureMax, precipitation);
    }
}
