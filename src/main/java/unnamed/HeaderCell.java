package unnamed;

import android.graphics.Typeface;
import android.view.ViewGroup;
import android.widget.TextView;

/**
 * One column header of the current weather table. state is the column's sort order:
 * 1 ascending, 2 descending, 3 not sorted by this column.
 */
public final class HeaderCell {
    public final ViewGroup view;
    public final int index;
    public boolean selected;
    public int state = 3;

    public HeaderCell(ViewGroup view, int index) {
        this.view = view;
        this.index = index;
    }

    public TextView textView() {
        return (TextView) view.getChildAt(0);
    }

    /** Marks the header that the rows are sorted by, with an arrow for the order. */
    public void applyState(int state) {
        view.setSelected(state != 3);
        textView().setTypeface(null, state == 3 ? Typeface.NORMAL : Typeface.BOLD);
        textView().setCompoundDrawablesWithIntrinsicBounds(0, 0,
                state == 1 ? android.R.drawable.arrow_up_float
                        : state == 2 ? android.R.drawable.arrow_down_float : 0, 0);
    }
}
