/*
 * List adapter with one row per weekday, ordered to start at a chosen first day of the week.
 * `getItem` and `getView` both shift a position by that first day and wrap past the calendar's
 * maximum day-of-week value. `getView` writes the day name into a TextView and sets a second form
 * of the name, in the default locale, as its content description.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.Calendar;
import java.util.Locale;

public final class WeekdayAdapter extends BaseAdapter {
   public final Calendar calendar = CalendarFactory.newCalendar(null);
   /**
    * Calendar field 7 is DAY_OF_WEEK, whose maximum is 7 for a Gregorian calendar, giving seven
    * rows.
    */
   public final int maxDays = this.calendar.getMaximum(7);
   public final int firstDayOfWeek;

   public WeekdayAdapter() {
      // This constructor takes the first day from the calendar's locale; the int constructor sets
      // it directly.
      this.firstDayOfWeek = this.calendar.getFirstDayOfWeek();
   }

   @Override
   public int getCount() {
      return this.maxDays;
   }

   @Override
   public Object getItem(int position) {
      // Positions past the last day yield null instead of a day value.
      if (position >= this.maxDays) {
         return null;
      } else {
         // With first day 2 and seven days, position 0 maps to 2 and position 6 maps to 8 - 7 = 1.
         position += this.firstDayOfWeek;
         if (position > this.maxDays) {
            position -= this.maxDays;
         }

         return position;
      }
   }

   @Override
   public long getItemId(int position) {
      return 0L;
   }

   @Override
   public View getView(int position, View convertView, ViewGroup parent) {
      TextView dayView = (TextView)convertView;
      // Inflates a new row only when no recycled view is given.
      if (convertView == null) {
         dayView = (TextView)LayoutInflater.from(parent.getContext()).inflate(2131558596, parent, false);
      }

      // Same shift as `getItem`, so a row's text matches the value `getItem` returns for it.
      int day = position + this.firstDayOfWeek;
      if (day > this.maxDays) {
         day -= this.maxDays;
      }

      // Sets the shared calendar to this day; both display-name calls below read it.
      this.calendar.set(7, day);
      dayView.setText(this.calendar.getDisplayName(7, 4, dayView.getResources().getConfiguration().locale));
      Object[] formatArgs = new Object[1];
      String format = parent.getContext().getString(2131887433);
      formatArgs[0] = this.calendar.getDisplayName(7, 2, Locale.getDefault());
      dayView.setContentDescription(String.format(format, formatArgs));
      return dayView;
   }

   public WeekdayAdapter(int firstDayOfWeek) {
      this.firstDayOfWeek = firstDayOfWeek;
   }
}
