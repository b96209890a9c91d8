/*
 * List item for a seven-column table row, bound through an ItemViewHolder. Cell 0 fills a fixed
 * date area, and cells 1 to 6 fill six cells inside an ObservableHorizontalScrollView. bind copies
 * the text, a per-column width from columnWidths and an optional rotated direction icon into the
 * views. It then attaches a RowLayoutListener and a DelegatingCallback that both reference this
 * item. setScrollPosition moves the bound scroll view from code, and getItemId derives an id from
 * the row key.
 */
package unnamed;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;

import ch.admin.meteoswiss.R;
import ch.admin.meteoswiss.view.ObservableHorizontalScrollView;

import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.security.InvalidParameterException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class TableRowItem extends ItemModel {
    public final ObservableHorizontalScrollView.OnScrollChangedListener callback;
    /**
     * Rebuilt on every bind with exactly six cell containers; index i shows cells.get(i + 1).
     */
    public final ArrayList cellViews = new ArrayList(7);
    /**
     * Six widths that all start at 0; entry i is applied to cell view i on each bind.
     */
    public final ArrayList columnWidths = new ArrayList(Collections.nCopies(6, Integer.valueOf(0)));
    /**
     * A value of 0 means the id has not been computed yet, so a key that packs to 0 is recomputed
     * on every call.
     */
    public long cachedId;
    public final List<WeatherCell> cells;
    public final View.OnClickListener clickListener;
    public boolean ignoreScroll;
    public final String key;
    /**
     * Last position requested through setScrollPosition; it stays null until that method is first
     * called.
     */
    public Integer scrollPosition;
    public RowLayoutListener scrollListener;
    public ObservableHorizontalScrollView scrollView;

    public TableRowItem(String key, List cells, View.OnClickListener clickListener, ObservableHorizontalScrollView.OnScrollChangedListener callback) {
        super();
        this.key = key;
        // Rejects lists with fewer than seven entries or any null entry, because bind reads
        // indices 0 through 6 without checks.
        if (cells.size() <= 6 || cells.contains(null)) {
            throw new InvalidParameterException("We need 7 cols");
        }

        this.cells = cells;
        this.clickListener = clickListener;
        this.callback = callback;
    }

    @Override
    public final void bind(ItemViewHolder viewHolder) {
        View v = viewHolder.itemView;
        ((TextView) v.findViewById(R.id.table_row_item_date_day)).setText(cells.get(0).title);
        ((TextView) v.findViewById(R.id.table_row_item_date_month)).setText(cells.get(0).subtitle);
        v.findViewById(R.id.table_row_item_date).setOnClickListener(clickListener);
        cellViews.clear();
        cellViews.add((ViewGroup) v.findViewById(R.id.table_row_item_row_cell_1));
        cellViews.add((ViewGroup) v.findViewById(R.id.table_row_item_row_cell_2));
        cellViews.add((ViewGroup) v.findViewById(R.id.table_row_item_row_cell_3));
        cellViews.add((ViewGroup) v.findViewById(R.id.table_row_item_row_cell_4));
        cellViews.add((ViewGroup) v.findViewById(R.id.table_row_item_row_cell_5));
        cellViews.add((ViewGroup) v.findViewById(R.id.table_row_item_row_cell_6));

        for (int i = 0, size = cellViews.size(); i < size; ++i) {
            ViewGroup cellView = (ViewGroup) cellViews.get(i);
            WeatherCell cellData = cells.get(i + 1);
            // Unboxes the stored width, which is 0 until columnWidths is changed.
            int back = (Integer) columnWidths.get(i);
            ((TextView) cellView.findViewById(R.id.table_row_cell_title))
                    .setText(cellData.title);
            ((TextView) cellView.findViewById(R.id.table_row_cell_subtitle))
                    .setText(cellData.subtitle);
            ViewGroup.LayoutParams params = cellView.getLayoutParams();
            params.width = back;
            cellView.setLayoutParams(params);
            cellView.requestLayout();
            Integer deg = cellData.direction;
            AppCompatImageView icon = (AppCompatImageView)
                    cellView.findViewById(R.id.table_row_cell_icon);
            // With no direction, the icon is cleared, so a recycled view keeps no arrow from an
            // earlier row.
            if (deg == null) {
                icon.setImageDrawable(null);
            } else {
                Drawable drawable = cellView.getContext().
                        getDrawable(R.drawable.ic_air_velocity);
                // The arrow's rotation is the direction minus 90 degrees; for example, a direction
                // of 180 rotates it by 90 and 90 leaves it unrotated.
                icon.setRotation(deg - 90);
                icon.setImageDrawable(drawable);
            }
        }

        // Reports through Checks.reportError and skips wiring the scroll view when the count is
        // not six.
        if (cellViews.size() != 6) {
            Checks.reportError("missing cell view");
            return;
        }

        scrollView = (ObservableHorizontalScrollView)
                v.findViewById(R.id.table_row_item_scroll_view);
        // The previous listener is removed before a new one is added, so rebinding a recycled view
        // does not stack layout listeners.
        scrollView.removeOnLayoutChangeListener(scrollListener);
        scrollListener = new RowLayoutListener(this);
        scrollView.addOnLayoutChangeListener(scrollListener);
        scrollView.setOnScrollChangedListener(new DelegatingCallback(this));
        v.setOnClickListener(clickListener);
    }

    @Override
    public final long getItemId() {
        if (cachedId == 0) {
            // Compares the key's character count with 8; the error path returns 0 without caching,
            // so the error is reported again on each call.
            if (key.length() > Long.BYTES) {
                Checks.reportError("row key longer than 8 bytes");
                return 0L;
            }
            // Packs the key's bytes into a long used as a stable item id.
            ByteBuffer buffer = ByteBuffer.allocate(Long.BYTES).put(key.getBytes());
            ((Buffer) buffer).limit(Long.BYTES).rewind();
            cachedId = buffer.getLong();
        }
        return cachedId;
    }

    @Override
    public final int getLayoutId() {
        return R.layout.table_row_item;
    }

    public final void setScrollPosition(int pos) {
        scrollPosition = pos;
        // Before the first bind, or when ignoreScroll is set, only the position is stored;
        // ignoreScroll is a one-shot flag and is cleared here.
        if (scrollView == null || ignoreScroll) {
            ignoreScroll = false;
            return;
        }
        // The scroll view's scrollListener field is cleared during scrollTo, and a fresh
        // DelegatingCallback is installed only after the jump.
        scrollView.scrollListener = null;
        scrollView.scrollTo(pos, 0);
        scrollView.setOnScrollChangedListener(new DelegatingCallback(this));
    }

    public static final int VIEW_TYPE = 0;
}
