/*
 * Click listener bound to one year row: a click passes that item's year to the view holder's
 * onYearClick callback, so each item needs its own listener to report the right year.
 */
package unnamed;

import android.view.View;

import ch.admin.meteoswiss.view.year.YearAdapter;

public final class YearViewClickListener implements View.OnClickListener {
    public final YearAdapter.YearViewHolder owner;
    public final YearAdapter.YearItem item;

    public YearViewClickListener(YearAdapter.YearViewHolder yearViewHolder, YearAdapter.YearItem yearItem) {
        this.owner = yearViewHolder;
        this.item = yearItem;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        this.owner.onYearClick.invoke(this.item.year);
    }
}
