/*
 * Holds one station's current-weather readings, tagged with a station id and a long time value,
 * and gives them value equality over all twelve fields. The boxed readings can be null to mark a
 * missing value, while time and iconV2 are primitives that default to 0. equals and hashCode read
 * the same fields, so two instances that compare equal also hash alike and can serve as the same
 * HashMap or HashSet key.
 */
package ch.admin.meteoswiss.net.model;

import com.squareup.moshi.JsonClass;

import java.util.Objects;

/**
 * Tells Moshi not to generate an adapter for this class at compile time.
 */
@JsonClass(generateAdapter = false)
public class LegacyLauncherCurrentWeather {
    private String stationId;
    private long time;
    private int iconV2;
    private Float temperature;
    private Float windSpeed;
    private Float windGust;
    private Integer windDirection;
    private Float precipitation;
    private Integer humidity;
    private Float pressureSea;
    private Integer sunshine;
    private Float dewPoint;

    public final Float getDewPoint() {
        return this.dewPoint;
    }

    public final Integer getHumidity() {
        return this.humidity;
    }

    public final Float getPrecipitation() {
        return this.precipitation;
    }

    public final Float getPressureSea() {
        return this.pressureSea;
    }

    public final String getStationId() {
        return this.stationId;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        // An instanceof test rather than a getClass test lets a subclass instance compare equal,
        // and both methods are final so a subclass cannot break their pairing.
        if (!(o instanceof LegacyLauncherCurrentWeather)) {
            return false;
        }

        LegacyLauncherCurrentWeather that = (LegacyLauncherCurrentWeather) o;

        if (time != that.time) {
            return false;
        }
        if (stationId != null ? !stationId.equals(that.stationId) : that.stationId != null) {
            return false;
        }
        if (iconV2 != that.iconV2) {
            return false;
        }
        // Float.equals compares bit patterns, so NaN equals NaN here, while 0.0f and -0.0f count
        // as different readings.
        if (temperature != null ? !temperature.equals(that.temperature) : that.temperature != null) {
            return false;
        }
        if (windSpeed != null ? !windSpeed.equals(that.windSpeed) : that.windSpeed != null) {
            return false;
        }
        if (windGust != null ? !windGust.equals(that.windGust) : that.windGust != null) {
            return false;
        }
        if (windDirection != null ? !windDirection.equals(that.windDirection) : that.windDirection != null) {
            return false;
        }
        if (precipitation != null ? !precipitation.equals(that.precipitation) : that.precipitation != null) {
            return false;
        }
        if (humidity != null ? !humidity.equals(that.humidity) : that.humidity != null) {
            return false;
        }
        if (pressureSea != null ? !pressureSea.equals(that.pressureSea) : that.pressureSea != null) {
            return false;
        }
        if (sunshine != null ? !sunshine.equals(that.sunshine) : that.sunshine != null) {
            return false;
        }
        return dewPoint != null ? dewPoint.equals(that.dewPoint) : that.dewPoint == null;

    }

    @Override
    public final int hashCode() {
        // Objects.hash boxes time and iconV2 and hashes the same twelve fields that equals checks,
        // so equal objects always give the same hash.
        return Objects.hash(stationId, time, iconV2, temperature, windSpeed, windGust, windDirection,
                precipitation, humidity, pressureSea, sunshine, dewPoint);
    }

    public final Integer getSunshine() {
        return this.sunshine;
    }

    public final Float getTemperature() {
        return this.temperature;
    }

    public final long getTime() {
        return this.time;
    }

    public final Integer getWindDirection() {
        return this.windDirection;
    }

    public final Float getWindGust() {
        return this.windGust;
    }

    public final Float getWindSpeed() {
        return this.windSpeed;
    }
}
