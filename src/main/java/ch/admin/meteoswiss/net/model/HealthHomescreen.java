/*
 * Holds the health-related home-screen data. For air quality it keeps a time, and an integer
 * maximum and an image URL for each of PM10, NO2, O3 and the index. It also keeps snow image URLs,
 * pollen image URLs with maxima, hotspot data, an auto type and an optional UV forecast. The
 * string constants give the type keys for health kinds and their sub-kinds, and each group shares
 * a prefix. Fields are filled from outside and read through getters; this class does not check or
 * change them.
 */
package ch.admin.meteoswiss.net.model;

import ch.admin.meteoswiss.shared.map.UvInfo;
import ch.ubique.libs.net.annotation.NotNull;

import java.util.ArrayList;
import java.util.Date;

public class HealthHomescreen {
    /**
     * The HEALTH_TYPE_ constants name the kinds: air, automatic, uv, snow and pollen.
     * AIRQUALITY_TYPE_, SNOW_TYPE_ and POLLEN_TYPE_ name the sub-kinds within a kind;
     * SNOW_TYPE_TOTAL's value is "gesamt".
     */
    public static final String HEALTH_TYPE_AIR = "airQuality";

    public static final String AIRQUALITY_TYPE_NO2 = "NO2";
    public static final String AIRQUALITY_TYPE_O3 = "O3";
    public static final String AIRQUALITY_TYPE_PM10 = "pm10";
    public static final String AIRQUALITY_TYPE_INDEX = "index";
    public static final String HEALTH_TYPE_AUTO = "automatic";
    public static final String HEALTH_TYPE_UV = "uv";
    public static final String HEALTH_TYPE_SNOW = "snow";
    public static final String SNOW_TYPE_24h = "24h";
    public static final String SNOW_TYPE_48h = "48h";
    public static final String SNOW_TYPE_72h = "72h";
    public static final String SNOW_TYPE_TOTAL = "gesamt";
    public static final String HEALTH_TYPE_POLLEN = "pollen";
    public static final String POLLEN_TYPE_ALDER = "alder";
    public static final String POLLEN_TYPE_BIRCH = "birch";
    public static final String POLLEN_TYPE_GRASS = "grass";
    public static final String POLLEN_TYPE_RAGWEED = "ragweed";
    public static final String POLLEN_TYPE_ALL = "all";

    /**
     * These are primitives, so a missing time or maximum reads as 0, not null.
     */
    private long luftTime;
    private int luftPM10Max;
    private int luftNO2Max;
    private int luftO3Max;
    private int luftIndexMax;

    /**
     * Each air-quality image URL pairs with the maximum of the same name above, and none is
     * annotated, so any may be null.
     */
    private String luftPM10ImgWebpUrl;
    private String luftNO2ImgWebpUrl;
    private String luftIndexImgWebpUrl;
    private String luftO3ImgWebpUrl;

    /**
     * The four snow image URLs match the 24h, 48h, 72h and total snow sub-types; this class gives
     * them no getters.
     */
    private String schneeGesamtWebpUrl;
    private String schnee24hWebpUrl;
    private String schnee48hWebpUrl;
    private String schnee72hWebpUrl;

    /**
     * There are six pollen image URLs and six maxima, one of each per name: Alnu, Betu, Ambr,
     * Hasel, Poac and All.
     */
    private String pollenAlnuImgWebpUrl;
    private String pollenBetuImgWebpUrl;
    private String pollenAmbrImgWebpUrl;
    private String pollenHaselImgWebpUrl;
    private String pollenPoacImgWebpUrl;
    private String pollenAllImgWebpUrl;

    /**
     * These maxima are primitive ints and read as 0 when unset.
     */
    private int pollenAlnuMax;
    private int pollenBetuMax;
    private int pollenAmbrMax;
    private int pollenHaselMax;
    private int pollenPoacMax;
    private int pollenAllMax;

    @NotNull
    private LuftHotspotData luftHotSpotData;

    @NotNull
    private String autoTypeV2;

    /** The UV forecast of today and tomorrow (the UV map's labels); absent in older data. */
    private Uv uv;

    public final Uv getUv() {
        return uv;
    }

    /** The UV forecast's two days and a label a place, each with its index of both days. */
    public static class Uv {
        /**
         * firstDay and secondDay are the two forecast dates, and labels holds the UvInfo entries
         * shown on the map.
         */
        private Date firstDay;
        private Date secondDay;
        private ArrayList<UvInfo> labels;

        public final Date getFirstDay() {
            return firstDay;
        }

        public final Date getSecondDay() {
            return secondDay;
        }

        public final ArrayList<UvInfo> getLabels() {
            return labels;
        }
    }

    public final LuftHotspotData getLuftHotSpotData() {
        return luftHotSpotData;
    }

    public final String getLuftIndexImgWebpUrl() {
        return luftIndexImgWebpUrl;
    }

    public final int getLuftIndexMax() {
        return luftIndexMax;
    }

    public final String getLuftNO2ImgWebpUrl() {
        return luftNO2ImgWebpUrl;
    }

    public final int getLuftNO2Max() {
        return luftNO2Max;
    }

    public final String getLuftO3ImgWebpUrl() {
        return luftO3ImgWebpUrl;
    }

    public final int getLuftO3Max() {
        return luftO3Max;
    }

    public final String getLuftPM10ImgWebpUrl() {
        return luftPM10ImgWebpUrl;
    }

    public final int getLuftPM10Max() {
        return luftPM10Max;
    }

    public final long getLuftTime() {
        return luftTime;
    }

    public final String getPollenAllImgWebpUrl() {
        return pollenAllImgWebpUrl;
    }

    public final int getPollenAllMax() {
        return pollenAllMax;
    }

    public final String getPollenAlnuImgWebpUrl() {
        return pollenAlnuImgWebpUrl;
    }

    public final int getPollenAlnuMax() {
        return pollenAlnuMax;
    }

    public final String getPollenAmbrImgWebpUrl() {
        return pollenAmbrImgWebpUrl;
    }

    public final int getPollenAmbrMax() {
        return pollenAmbrMax;
    }

    public final String getPollenBetuImgWebpUrl() {
        return pollenBetuImgWebpUrl;
    }

    public final int getPollenBetuMax() {
        return pollenBetuMax;
    }

    public final String getPollenHaselImgWebpUrl() {
        return pollenHaselImgWebpUrl;
    }

    public final int getPollenHaselMax() {
        return pollenHaselMax;
    }

    public final String getPollenPoacImgWebpUrl() {
        return pollenPoacImgWebpUrl;
    }

    public final int getPollenPoacMax() {
        return pollenPoacMax;
    }
}
