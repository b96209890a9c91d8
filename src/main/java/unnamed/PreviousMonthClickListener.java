/*
 * Steps a paged calendar back by one month on click. It subtracts one from what the layout
 * manager's T0 returns. If that result is not negative, it adds that many months to the base
 * calendar copied from constraints and hands the resulting CalendarMonth to calendar.o.
 */
package unnamed;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import java.util.Calendar;

public final class PreviousMonthClickListener implements View.OnClickListener {
    public final com.google.android.material.datepicker.e calendar;
    public final com.google.android.material.datepicker.i constraints;

    public PreviousMonthClickListener(com.google.android.material.datepicker.e calendar,
                                      com.google.android.material.datepicker.i constraints) {
        this.calendar = calendar;
        this.constraints = constraints;
    }

    @Override
    public final void onClick(View view) {
        LinearLayoutManager layoutManager =
                (LinearLayoutManager) calendar.m.getLayoutManager();
        int previousMonth = layoutManager.T0() - 1;
        // A result of -1 or lower does nothing, so a click at position 0 is ignored.
        if (previousMonth >= 0) {
            Calendar calendarDay = CalendarUtils.copyCalendar(constraints.d.a.a);
            // The offset counts months from the base calendar. For example, T0 returning 3 adds 2
            // months.
            calendarDay.add(Calendar.MONTH, previousMonth);
            calendar.o(new CalendarMonth(calendarDay));
        }
    }
}
