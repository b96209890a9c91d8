package unnamed;

import android.view.View;

/** Once a bound row is laid out, scrolls it to the stored position. */
public final class RowLayoutListener implements View.OnLayoutChangeListener {
    public final TableRowItem row;

    public RowLayoutListener(TableRowItem row) {
        this.row = row;
    }

    @Override
    public final void onLayoutChange(View view, int left, int top, int right, int bottom,
            int oldLeft, int oldTop, int oldRight, int oldBottom) {
        if (row.scrollPosition != null) {
            row.setScrollPosition(row.scrollPosition);
        }
    }
}
