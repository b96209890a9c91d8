package unnamed;

import ch.admin.meteoswiss.view.SelectionSeekBar;

/**
 * Puts a selection seek bar on an item (clamped to its range), moves the handle to that item's
 * segment once the bar has a size, and reports the item to the listener as a non-user change.
 */
public final class SetItemRunnable implements Runnable {
    public final SelectionSeekBar seekBar;
    public final int item;

    public SetItemRunnable(SelectionSeekBar seekBar, int item) {
        this.seekBar = seekBar;
        this.item = item;
    }

    @Override
    public void run() {
        SelectionSeekBar bar = seekBar;
        int current = bar.clampItem(item);
        bar.currentItem = current;
        if (bar.viewWidth > 0) {
            bar.handlePosition = (int) ((current + 0.5f) / bar.tickCount * (bar.viewWidth - bar.thumbRadius * 2.0f - bar.padding * 2) + bar.thumbRadius + bar.padding);
        }
        if (bar.listener != null) {
            bar.listener.onValueChanged(current, false);
        }
        bar.invalidate();
    }
}
