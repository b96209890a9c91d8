/*
 * Holds one decoded METAR report: station data, wind, visibility, temperature, pressure, weather
 * phenomena, cloud layers, colour ratings and the raw text. Trends nest further MetarDetail
 * objects through TrendDetail.change, so a report can carry predicted changes shaped like itself.
 */
package ch.admin.meteoswiss.net.model.flugwetter;

import java.util.ArrayList;
import java.util.List;

public class MetarDetail {
    private Long time;
    private String id;
    private String remark;
    private String name;
    private Integer windSpeed;
    private Integer windDirection;
    /**
     * Starts at false, and the constructor copies this value into amended and corrected.
     */
    private Boolean auto = false;
    private Boolean amended;
    private Boolean corrected;
    /**
     * Starts as an empty list, so getWeather returns a non-null list unless a null is assigned
     * later.
     */
    private List<WeatherPhenomenon> weather = new ArrayList();
    private Integer windDirectionUpper;
    private Integer windDirectionLower;
    private Integer visibilityUpper;
    private Integer visibilityLower;
    private String lowerVisibilityDirection;
    private Integer gust;
    private Integer temp;
    private Integer pressure;
    private Integer dewPoint;
    /**
     * Defaults to -1.
     */
    private Integer verticalVisibility = -1;
    private Long start;
    private Long end;
    private Long validFrom;
    private IconColor statusColour;
    /**
     * Starts as an empty list for the same reason as weather, while temperatures and trends below
     * start null.
     */
    private List<CloudBase> clouds = new ArrayList();
    private IconColor windIcon;
    private IconColor visibilityIcon;
    private IconColor tempIcon;
    private List<Temperature> temperatures;
    private String raw;
    private CloudMeasurementInfo cloudMeasurementInfo;
    private List<TrendDetail> trends;
    private Double lat;
    private Double lon;

    /**
     * amended is set from auto before corrected reads amended. In the other order corrected would
     * copy a still-null amended, so all three flags start false only in this order.
     */
    public MetarDetail() {
        this.amended = this.auto;
        this.corrected = this.amended;
    }

    public final Integer getWindSpeed() {
        return this.windSpeed;
    }

    public final Boolean getAmended() {
        return this.amended;
    }

    public final Boolean getAuto() {
        return this.auto;
    }

    public final CloudMeasurementInfo getCloudMeasurementInfo() {
        return this.cloudMeasurementInfo;
    }

    public final List<CloudBase> getClouds() {
        return this.clouds;
    }

    public final Boolean getCorrected() {
        return this.corrected;
    }

    public final Integer getDewPoint() {
        return this.dewPoint;
    }

    public final Long getEnd() {
        return this.end;
    }

    public final Integer getGust() {
        return this.gust;
    }

    public final String getLowerVisibilityDirection() {
        return this.lowerVisibilityDirection;
    }

    public final Integer getPressure() {
        return this.pressure;
    }

    public final String getRaw() {
        return this.raw;
    }

    public final String getRemark() {
        return this.remark;
    }

    public final Long getStart() {
        return this.start;
    }

    public final Integer getTemp() {
        return this.temp;
    }

    public final List<Temperature> getTemperatures() {
        return this.temperatures;
    }

    public final Long getTime() {
        return this.time;
    }

    public final List<TrendDetail> getTrends() {
        return this.trends;
    }

    public final Integer getVerticalVisibility() {
        return this.verticalVisibility;
    }

    public final IconColor getVisibilityIcon() {
        return this.visibilityIcon;
    }

    public final Integer getVisibilityLower() {
        return this.visibilityLower;
    }

    public final Integer getVisibilityUpper() {
        return this.visibilityUpper;
    }

    public final List<WeatherPhenomenon> getWeather() {
        return this.weather;
    }

    public final Integer getWindDirection() {
        return this.windDirection;
    }

    public final Integer getWindDirectionLower() {
        return this.windDirectionLower;
    }

    public final Integer getWindDirectionUpper() {
        return this.windDirectionUpper;
    }

    public final IconColor getWindIcon() {
        return this.windIcon;
    }
}
