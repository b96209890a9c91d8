/*
 * Keeps the horizontally scrolling groups of a climate graph container in step. When a scroll is
 * reported, the scroll view of every group except the popup holder's is moved to the reported
 * position. The popup's edge inset is then set to the new x, and the popup is shown again at its
 * current dot. Finally, x is passed as the content offset of the binding's seventh graph.
 */
package unnamed;

import ch.admin.meteoswiss.view.ClimateGraphPopupView;
import ch.admin.meteoswiss.view.ObservableHorizontalScrollView;
import ch.admin.meteoswiss.view.graphs.ClimateGraphContainer;

import java.util.ArrayList;
import java.util.Iterator;
import kotlin.jvm.internal.Intrinsics;
import kotlin.collections.CollectionsKt;

public final class ScrollSyncListener2 implements ObservableHorizontalScrollView.OnScrollChangedListener {
    public final ClimateGraphContainer container;
    public final ClimateGraphContainer.GraphGroup popupHolder;
    public final ClimateGraphBinding binding;

    public ScrollSyncListener2(ClimateGraphContainer container, ClimateGraphContainer.GraphGroup popupHolder, ClimateGraphBinding binding) {
        this.container = container;
        this.popupHolder = popupHolder;
        this.binding = binding;
    }

    @Override
    public final void onScrollChanged2(int x, int y, int prevX, int prevY) {
        Iterable<ClimateGraphContainer.GraphGroup> containerGroups = container.graphGroups;
        // Gathers the scroll view of each group, presizing the list from the group count, or from
        // 10 when that count is not available.
        ArrayList<ObservableHorizontalScrollView> scrollViewList = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(containerGroups, 10));
        for (ClimateGraphContainer.GraphGroup group : containerGroups) {
            scrollViewList.add(group.scrollView);
        }

        ArrayList<ObservableHorizontalScrollView> nonGroupViews = new ArrayList<>();
        Iterator<ObservableHorizontalScrollView> it = scrollViewList.iterator();

        while (it.hasNext()) {
            ObservableHorizontalScrollView element = it.next();
            // The check uses equality, so only the holder's own scroll view is left out of the
            // scrollTo calls.
            if (!Intrinsics.areEqual(element, this.popupHolder.scrollView)) {
                nonGroupViews.add(element);
            }
        }

        for (ObservableHorizontalScrollView other : nonGroupViews) {
            other.scrollTo(x, y);
        }

        ClimateGraphPopupView popup = this.popupHolder.popup;
        popup.edgeInset = x;
        // Showing the popup again at its unchanged dot position applies the edge inset that was
        // just set.
        popup.showAt(popup.getCurrentDotX(), popup.getCurrentDotY());

        binding.seventhGraph.setContentOffset(x);
    }
}
