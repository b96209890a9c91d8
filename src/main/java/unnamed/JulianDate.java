/*
 * Holds a Julian Day, the ΔT correction in seconds and the resulting Julian Ephemeris Day, and
 * builds them from epoch milliseconds. The Factory reads UTC calendar fields, applies the Julian
 * Day formula with the Gregorian correction, and asks DeltaTEstimator for ΔT by year and month. It
 * then adds ΔT, converted to days, to form the ephemeris day.
 */
package unnamed;

import java.time.LocalDateTime;
import java.time.Month;
import kotlin.Pair;
import kotlinx.datetime.Instant;
import kotlinx.datetime.TimeZone;
import kotlinx.datetime.TimeZoneKt;

public final class JulianDate {
  public final double deltaT;
  
  public final double julianDay;
  
  public final double julianEphemerisDay;
  
  public JulianDate(double paramDouble1, double paramDouble2, double paramDouble3)
  {
    julianDay = paramDouble1;
    deltaT = paramDouble2;
    julianEphemerisDay = paramDouble3;
  }
  
  public final double getJulianCenturies()
  {
    // Julian centuries since J2000.0 (JDE 2451545.0) at 36525 days per century; a JDE of 2451545.0
    // + 36525 gives 1.0.
    return (julianEphemerisDay - 2451545.0D) / 36525.0D;
  }
  
  @Override
  public final boolean equals(Object paramObject)
  {
    if (this == paramObject) {
      return true;
    }
    if (!(paramObject instanceof JulianDate)) {
      return false;
    }
    JulianDate other = (JulianDate)paramObject;
    // Double.compare treats NaN as equal to itself and 0.0 as unequal to -0.0, which matches
    // Double.hashCode below.
    if (Double.compare(julianDay, other.julianDay) != 0) {
      return false;
    }
    if (Double.compare(deltaT, other.deltaT) != 0) {
      return false;
    }
    return Double.compare(julianEphemerisDay, other.julianEphemerisDay) == 0;
  }
  
  @Override
  public final int hashCode()
  {
    // Equals 31 * (31 * h(jd) + h(deltaT)) + h(jde), a field-by-field hash over the same three
    // fields equals compares.
    return Double.hashCode(julianEphemerisDay) + (Double.hashCode(julianDay) * 31 + Double.hashCode(deltaT)) * 31;
  }
  
  @Override
  public final String toString()
  {
    StringBuilder localStringBuilder = new StringBuilder("JulianDate(jd=").append(julianDay).append(", deltaT=");
    localStringBuilder.append(deltaT);
    localStringBuilder.append(", jde=");
    localStringBuilder.append(julianEphemerisDay);
    localStringBuilder.append(")");
    return localStringBuilder.toString();
  }
  
  public static final class Factory {
	/**
	 * Converts epoch milliseconds to a Julian Day using calendar fields in UTC.
	 */
	public static JulianDate fromInstant(long paramLong) {
	  Instant.Companion localDefault = Instant.Companion;
	  Instant localTimestamp = localDefault.fromEpochMilliseconds(paramLong);
	  TimeZone.Companion.getClass();
	  LocalDateTime localDateTime = TimeZoneKt.toLocalDateTime(localTimestamp, TimeZone.Companion.getUTC()).getValue$kotlinx_datetime();
	  int year = localDateTime.getYear();
	  Month month = localDateTime.getMonth();
	  month.getClass();
	  Month calendarMonth = month;
	  calendarMonth.getClass();
	  int ordinal = calendarMonth.ordinal();
	  int monthNumber = ordinal + 1;
	  int dayOfMonth = localDateTime.getDayOfMonth();
	  int hour = localDateTime.getHour();
	  int minute = localDateTime.getMinute();
	  int second = localDateTime.getSecond();
	  int nano = localDateTime.getNano();
	  Pair localPair;
	  // January and February count as months 13 and 14 of the previous year
	  if (monthNumber > 2)
	  {
		localPair = new Pair<>(Integer.valueOf(year), Integer.valueOf(monthNumber));
	  }
	  else
	  {
		// The shift happens before the century is taken, so January 2000 uses year 1999 and
		// century 19.
		year--;
		localPair = new Pair<>(Integer.valueOf(year), Integer.valueOf(ordinal + 13));
	  }
	  int adjustedYear = ((Number)localPair.getFirst()).intValue();
	  int adjustedMonth = ((Number)localPair.getSecond()).intValue();
	  // Integer division gives the Gregorian correction B = A / 4 + 2 - A; for 2024, A = 20 and B
	  // = 5 + 2 - 20 = -13.
	  int century = adjustedYear / 100;
	  int correction = century / 4 + (2 - century);
	  double yearDays = Math.floor((adjustedYear + 4716) * 365.25);
	  // For 2000-01-01 12:00 UTC: year 1999, month 13, B = -13, floor(6715 * 365.25) = 2452653,
	  // floor(14 * 30.6001) = 428, and 428 + 2452653 + 1 - 13 - 1524.5 + 0.5 = 2451545.0.
	  double jd = (nano / 1E09 + second) / 86400.0 + (minute / 1440.0 + hour / 24.0)
			  + (Math.floor((adjustedMonth + 1) * 30.6001) + yearDays + dayOfMonth + correction - 1524.5);
	  int year1 = localDateTime.getYear();
	  Month month1 = localDateTime.getMonth();
	  month1.getClass();
	  Month calendarMonth1 = month1;
	  calendarMonth1.getClass();
	  // ΔT uses the unshifted calendar year and month, not the January and February adjustment.
	  double deltaT = DeltaTEstimator.estimate(year1, calendarMonth1.ordinal() + 1);
	  // ΔT in seconds divided by 86400 gives days, which are added to the Julian Day to form the
	  // ephemeris day.
	  return new JulianDate(jd, deltaT, deltaT / 86400.0 + jd);
	}
  }
}
