package unnamed;

import kotlin.collections.CollectionsKt;

public final class ListNavigation {

    public int index;

    public float offset;

    public int itemCount;

    public BeyondBoundsInfo.Interval anchor;

    public boolean expanded;

    public static int adjacentIndex(LayoutInfo layoutInfo, boolean forward) {
        // For example, items 4 to 9 give 10 forward and 3 backward. An empty item list makes last
        // or first throw.
        if (forward) {
            return CollectionsKt.last(layoutInfo.getItems()).getIndex() + 1;
        }
        return CollectionsKt.first(layoutInfo.getItems()).getIndex() - 1;
    }
}
