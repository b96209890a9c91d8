package unnamed;

/**
 * Tab titles of the air quality types (the raw type values of AirQualityFragment).
 */
public final class AirQualityLabels {

    public static String titleOf(int type) {
        switch (type) {
            case 2:
                return "Index";
            case 3:
                return "PM10";
            case 4:
                return "NO\u2082";
            case 5:
                return "O\u2083";
            default:
                return null;
        }
    }
}
