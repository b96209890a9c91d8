package forecast;

/**
 * Backend files of the aviation products that several screens open: the METAR and TAF of an
 * airport, and the emagram animations (FIRST to FOURTH, in the emagram screen's tab order).
 */
public final class Forecast {
    public static final String FIRST = "https://static-content.example/v1/emagramm/icao_amarin/animation_overview.json";
    public static final String SECOND = "https://static-content.example/v1/emagramm/gve/animation_overview.json";
    public static final String THIRD = "https://static-content.example/v1/emagramm/lug/animation_overview.json";
    public static final String FOURTH = "https://static-content.example/v1/emagramm/icao_location/animation_overview.json";

    private Forecast() {
    }

    public static String metar(String airportId) {
        return "https://app-prod-static.aviation-weather.example/v1/metartaf/" + airportId + "/metar.json";
    }

    public static String taf(String airportId) {
        return "https://app-prod-static.aviation-weather.example/v1/metartaf/" + airportId + "/taf.json";
    }
}
