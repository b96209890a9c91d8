/*
 * Describes a laid-out container: its size, item count and visible items, with default id, index,
 * insets and vertical orientation that implementations may override.
 */
package unnamed;

import java.util.List;

public interface LayoutInfo {
    int getCount();

    default int getEndInset() {
        return 0;
    }

    int getHeight();

    default long getId() {
        return 0L;
    }

    default int getIndex() {
        return 0;
    }

    List<ItemInfo> getItems();

    default LayoutOrientation getOrientation() {
        return LayoutOrientation.Vertical;
    }

    default int getStartInset() {
        return 0;
    }

    int getWidth();
}
