package unnamed;

import android.view.View;
import android.view.ViewGroup;

import ch.admin.meteoswiss.view.BottomSheetScrollView;

/**
 * Posted by BottomSheetScrollView when its floating header is no longer collapsed: puts the header
 * back in the spacer's place in the scroll content and removes the spacer.
 */
public final class FloatingHeaderRestorer implements Runnable {
    public final BottomSheetScrollView view;

    public FloatingHeaderRestorer(BottomSheetScrollView view) {
        this.view = view;
    }

    @Override
    public void run() {
        View header = view.floatingHeaderView;
        // The header may have collapsed again before this ran; it then stays in the main container.
        if (view.headerCollapsed || view.spacer == null || view.spacer.getParent() == null) {
            return;
        }
        ViewGroup parent = (ViewGroup) view.spacer.getParent();
        ((ViewGroup) header.getParent()).removeView(header);
        parent.addView(header, parent.indexOfChild(view.spacer), view.floatingHeaderLayoutParams);
        parent.removeView(view.spacer);
        header.setSelected(false);
    }
}
