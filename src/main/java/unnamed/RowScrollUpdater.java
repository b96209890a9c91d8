package unnamed;

import java.util.function.Consumer;

/** Scrolls each row's cells along with the header. */
public final class RowScrollUpdater implements Consumer {
    public final int offsetX;

    public RowScrollUpdater(int offsetX) {
        this.offsetX = offsetX;
    }

    @Override
    public final void accept(Object obj) {
        ((TableRowItem) obj).setScrollPosition(offsetX);
    }
}
