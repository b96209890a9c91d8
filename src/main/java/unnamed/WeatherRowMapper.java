/*
 * Turns one entry of station id to CurrentWeatherData into a table row for the current-weather
 * list. It looks up the station's name and altitude in the fragment's database and builds a bold
 * title cell. It then fills up to six value cells chosen by cellType, covering temperature,
 * sunshine, precipitation, wind, pressure, humidity and dew point, snow, or W/m² values, each with
 * a unit. A row whose value cells all pass ValidityPredicate yields null. Otherwise the cells are
 * converted and wrapped in a TableRowItem with a callback and scroll listener that refer back to
 * the fragment.
 */
package unnamed;

import ch.admin.meteoswiss.currentWeather.CurrentWeatherListFragment;
import ch.admin.meteoswiss.shared.map.CurrentWeatherData;
import ch.admin.meteoswiss.shared.map.CurrentWeatherTimestampValue;

import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.function.Function;
import java.util.stream.Collectors;

public final class WeatherRowMapper implements Function {
  public final CurrentWeatherListFragment fragment;
  public final int cellType;

  public WeatherRowMapper(CurrentWeatherListFragment fragment, int cellType) {
    this.fragment = fragment;
    this.cellType = cellType;
  }

  @Override
  public final Object apply(Object obj) {
    Map.Entry entry = (Map.Entry) obj;

    CurrentWeatherListFragment fragment = this.fragment;
    String name = fragment.db.getNameForWeatherstation((String) entry.getKey(),
            fragment.getString(2131887200));
    // Both database lookups use the station id taken from the entry key.
    int altitude = fragment.db.getAltitudeForWeatherstation((String) entry.getKey());
    String weatherStation = (String) entry.getKey();
    CurrentWeatherData data = (CurrentWeatherData) entry.getValue();

    WeatherCell topCell = new WeatherCell();
    topCell.title = name;
    topCell.bold = true;
    // The subtitle is the altitude, a space, then the text of a string resource.
    topCell.subtitle = altitude + " " + fragment.getString(2131887851);

    WeatherCell cell0;
    WeatherCell cell1;
    WeatherCell cell2;
    WeatherCell cell3;
    WeatherCell cell4;
    WeatherCell cell5;
    // cellType picks the measurement group. Each case fills cells in display order and sets the
    // unused ones to null, so every row has the same seven slots.
    switch (cellType) {
      case 1:
        cell0 = WeatherCell.fromDecimal(data.getTemperature(), 1, "°C");
        CurrentWeatherTimestampValue tMin = data.getTemperatureMin();
        // A missing minimum gives a cell built from null, and only a present minimum adds its
        // timestamp as the subtitle.
        cell1 = WeatherCell.fromDecimal(tMin != null ? tMin.getValue() : null, 1, "°C");
        if (tMin != null) cell1.subtitle = DateFormatter.formatTime(tMin.getTimestamp());
        CurrentWeatherTimestampValue tMax = data.getTemperatureMax();
        cell2 = WeatherCell.fromDecimal(tMax != null ? tMax.getValue() : null, 1, "°C");
        if (tMax != null) cell2.subtitle = DateFormatter.formatTime(tMax.getTimestamp());
        cell3 = null;
        cell4 = null;
        cell5 = null;
        break;
      case 2:
        cell0 = WeatherCell.fromInteger(data.getSunshine(), "min");
        cell1 = WeatherCell.fromInteger(data.getSunshineTotal(), "min");
        cell2 = WeatherCell.fromInteger(data.getSunshineYesterday(), "min");
        cell3 = null;
        cell4 = null;
        cell5 = null;
        break;
      case 3:
        cell0 = WeatherCell.fromDecimal(data.getPrecipitation(), 1, "mm");
        cell1 = WeatherCell.fromDecimal(data.getPrecipitation1H(), 1, "mm");
        cell2 = WeatherCell.fromDecimal(data.getPrecipitationYesterday(), 1, "mm");
        cell3 = WeatherCell.fromDecimal(data.getPrecipitation24H(), 1, "mm");
        cell4 = WeatherCell.fromDecimal(data.getPrecipitation48H(), 1, "mm");
        cell5 = WeatherCell.fromDecimal(data.getPrecipitation72H(), 1, "mm");
        break;
      case 4:
        cell0 = WeatherCell.fromDecimal(data.getWindSpeed(), 0, "km/h");
        // Only the current wind speed cell carries the wind direction.
        cell0.direction = data.getWindDirection();
        cell1 = WeatherCell.fromDecimal(data.getWindGust(), 0, "km/h");
        CurrentWeatherTimestampValue wMax = data.getWindGustMax();
        cell2 = WeatherCell.fromDecimal(wMax != null ? wMax.getValue() : null, 0, "km/h");
        if (wMax != null) cell2.subtitle = DateFormatter.formatTime(wMax.getTimestamp());
        cell3 = WeatherCell.fromInteger(data.getFoehn(), "");
        // The foehn time is formatted when present; otherwise the subtitle is empty text.
        cell3.subtitle = data.getFoehnTime() != null ? DateFormatter.formatTime(data.getFoehnTime().longValue()) : "";
        cell4 = null;
        cell5 = null;
        break;
      case 5:
        cell0 = WeatherCell.fromDecimal(data.getPressureStation(), 0, "hPa");
        cell1 = WeatherCell.fromDecimal(data.getPressureSea(), 0, "hPa");
        cell2 = WeatherCell.fromDecimal(data.getPressureStandard(), 0, "hPa");
        cell3 = WeatherCell.fromDecimal(data.getPressureDifference3H(), 0, "hPa");
        // The last two pressure cells use the unit gpm instead of hPa.
        cell4 = WeatherCell.fromDecimal(data.getPressure850(), 0, "gpm");
        cell5 = WeatherCell.fromDecimal(data.getPressure700(), 0, "gpm");
        break;
      case 6:
        cell0 = WeatherCell.fromInteger(data.getHumidity(), "%");
        cell1 = WeatherCell.fromDecimal(data.getDewPoint(), 1, "°C");
        cell2 = null;
        cell3 = null;
        cell4 = null;
        cell5 = null;
        break;
      case 7:
        cell0 = WeatherCell.fromInteger(data.getSnowTotal(), "cm");
        cell1 = WeatherCell.fromInteger(data.getSnowNew(), "cm");
        cell2 = WeatherCell.fromDecimal(data.getSnow2D(), 0, "cm");
        cell3 = WeatherCell.fromDecimal(data.getSnow3D(), 0, "cm");
        cell4 = WeatherCell.fromDecimal(data.getAutoSnow(), 0, "cm");
        cell5 = null;
        break;
      case 8:
        cell0 = WeatherCell.fromDecimal(data.getGlobalStrahlung(), 0, "W/m²");
        cell1 = WeatherCell.fromDecimal(data.getGlobalStrahlungYesterday(), 0, "W/m²");
        cell2 = null;
        cell3 = null;
        cell4 = null;
        cell5 = null;
        break;
      // An unknown cellType leaves every value cell null.
      default:
        cell0 = null;
        cell1 = null;
        cell2 = null;
        cell3 = null;
        cell4 = null;
        cell5 = null;
        break;
    }

    // Arrays.asList accepts null elements, so unused slots stay in place and keep the column
    // positions fixed.
    List<WeatherCell> cells = Arrays.asList(topCell, cell0, cell1, cell2, cell3, cell4, cell5);

    if (cells.size() == 7) {
      // the row is dropped when all value cells (everything after the title cell) match
      boolean allNull = cells.stream().skip(1).allMatch(new ValidityPredicate());
      if (allNull) return null;

      // Every cell, the title included, goes through CellConverter in order.
      List list = (List) cells.stream().map(new CellConverter()).collect(Collectors.toList());
      // The callback gets the station id and cellType, so a tap can be handled for this station
      // and measurement group.
      ItemCallback callback = new ItemCallback(fragment, weatherStation, cellType);
      return new TableRowItem(weatherStation, list, callback, new ItemScrollListener(fragment));
    } else {
      ExceptionUtils.throwIllegalState("missing data cell");
      return null;
    }
  }
}
