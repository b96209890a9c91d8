package unnamed;

import java.util.Locale;

/**
 * One cell of a current weather table row: the value as text with its unit, a subtitle (a time
 * or an altitude) and, for wind, the direction the arrow points to.
 */
public final class WeatherCell {
    public String title = "";
    public String subtitle = "";
    public boolean bold;
    public Integer direction;
    /** The value the rows are sorted by; null when the station has no reading. */
    public Float value;

    public static WeatherCell fromDecimal(Float value, int decimals, String unit) {
        WeatherCell cell = new WeatherCell();
        cell.value = value;
        cell.title = value == null ? "-"
                : String.format(Locale.getDefault(), "%." + decimals + "f %s", value, unit).trim();
        return cell;
    }

    public static WeatherCell fromInteger(Integer value, String unit) {
        return fromDecimal(value == null ? null : value.floatValue(), 0, unit);
    }

    public boolean isMissing() {
        return value == null;
    }
}
