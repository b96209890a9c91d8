/*
 * Converts a serializable local date to year, month and day fields, and subtracts a period from
 * such a date by negating its years, months and days.
 */
package unnamed;

import java.time.LocalDate;

public final class DateUtils2 {
	public static DateFields toDateFields(SerializableLocalDate serializableDate) {
		LocalDate localDate;
		// Year and day come from the wrapped LocalDate, while month comes from the wrapper's own
		// getter.
		return new DateFields((localDate = serializableDate.date).getYear(), serializableDate.getMonthOfYear(), localDate.getDayOfMonth());
	}

	public static final SerializableLocalDate minusPeriod(SerializableLocalDate serializableDate, PeriodValue period) {
		// A null date throws here, before any arithmetic.
		serializableDate.getClass();
		int days = period.days;
		// Negating Integer.MIN_VALUE overflows, so each component is subtracted on its own
		if (days == Integer.MIN_VALUE || (int) (period.getTotalMonths() % 12L) == Integer.MIN_VALUE) {
			// Years, then months, then days are subtracted as three separate unit steps.
			int years = (int) (period.getTotalMonths() / 12L);
			TemporalUnits.Companion.getClass();
			TemporalUnits.MonthBased yearsUnit = TemporalUnits.YEAR;
			yearsUnit.getClass();
			SerializableLocalDate afterYears = DateArithmetic.plusUnits(serializableDate, -(long) years, yearsUnit);
			int months = (int) (period.getTotalMonths() % 12L);
			TemporalUnits.MonthBased monthsUnit = TemporalUnits.MONTH;
			monthsUnit.getClass();
			SerializableLocalDate afterMonths = DateArithmetic.plusUnits(afterYears, -(long) months, monthsUnit);
			TemporalUnits.DayBased daysUnit = TemporalUnits.DAY;
			daysUnit.getClass();
			return DateArithmetic.plusUnits(afterMonths, -(long) days, daysUnit);
		}
		// For example, total months 14 and days 3 give -1 years, -2 months and -3 days, added in
		// one step.
		return DateArithmetic.plusPeriod(serializableDate, new PeriodValue(-(int) (period.getTotalMonths() / 12L), -(int) (period.getTotalMonths() % 12L), -days));
	}
}
