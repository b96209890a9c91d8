package unnamed;

/** An entry of a list whose value is made when it is asked for (WeatherForecastSource's other kind). */
public interface ListEntry {
    Object resolve();
}
