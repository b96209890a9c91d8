/*
 * Keeps a group of horizontal scroll views in step when one of them, the source, scrolls. On each
 * scroll it starts a single fade-out of the container's visible title, forwards the event to the
 * container's own listener if one is set, and scrolls every other view in the group to the same
 * position.
 */
package unnamed;

import android.widget.TextView;

import ch.admin.meteoswiss.view.ObservableHorizontalScrollView;
import ch.admin.meteoswiss.view.graphs.FavoriteGraphContainer;

import java.util.ArrayList;
import java.util.Iterator;
import kotlin.jvm.internal.Intrinsics;

public final class ScrollSyncListener implements ObservableHorizontalScrollView.OnScrollChangedListener {
  public final FavoriteGraphContainer graphContainer;
  public final ObservableHorizontalScrollView[] scrollViews;
  public final ObservableHorizontalScrollView source;

  public ScrollSyncListener(FavoriteGraphContainer graphContainer, ObservableHorizontalScrollView[] scrollViews, ObservableHorizontalScrollView source) {
    this.graphContainer = graphContainer;
    this.scrollViews = scrollViews;
    this.source = source;
  }

  @Override
  public final void onScrollChanged2(int i, int i2, int i3, int i4) {
    FavoriteGraphContainer favoriteGraphContainer = this.graphContainer;
    TextView textView = favoriteGraphContainer.binding.titleText;
    // Visibility 0 is View.VISIBLE; once the animator is set, the fade is not started again.
    if (textView.getVisibility() == 0 && favoriteGraphContainer.getAnimator() == null) {
      // When the fade ends, HideViewAction runs with the title view.
      favoriteGraphContainer.setAnimator(textView.animate().alpha(0.0f).withEndAction(new HideViewAction(textView)));
    }
    ObservableHorizontalScrollView.OnScrollChangedListener onScrollChangedListener = favoriteGraphContainer.getScrollListener();
    if (onScrollChangedListener != null) {
      onScrollChangedListener.onScrollChanged2(i, i2, i3, i4);
    }
    // Keep every other scroll view in sync with the one that scrolled
    ArrayList others = new ArrayList();
    for (ObservableHorizontalScrollView view : this.scrollViews) {
      // Intrinsics.areEqual is null-safe and uses equals, so the source itself is left out and is
      // not scrolled again.
      if (!Intrinsics.areEqual(view, this.source)) {
        others.add(view);
      }
    }
    Iterator it = others.iterator();
    while (it.hasNext()) {
      ((ObservableHorizontalScrollView) it.next()).scrollTo(i, i2);
    }
  }
}
