/*
 * Scroll view for a bottom sheet: a down touch above the sheet content returns false so the
 * gesture reaches views behind, and every other touch also feeds a gesture detector built on this
 * view. A down touch within 10dp of the top sets flingCloseEnabled, and scrolling past 10dp clears
 * it. Scrolling past the header's container moves the floating header into mainContainer, and
 * scrolling back posts a FloatingHeaderRestorer. setFloatingHeaderView and setMainContainer must
 * both be called before the header first collapses.
 */
package ch.admin.meteoswiss.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ScrollView;
import android.widget.Space;

import unnamed.FloatingHeaderRestorer;
import unnamed.ViewPositions;

public class BottomSheetScrollView extends ScrollView {
    public final GestureDetector gestureDetector;
    public boolean flingCloseEnabled = false;

    public FlingCloseListener flingCloseListener;

    public View floatingHeaderView;
    public Space spacer;
    public ViewGroup.LayoutParams floatingHeaderLayoutParams;
    public FrameLayout mainContainer;
    public boolean headerCollapsed;

    public BottomSheetScrollView(Context context, AttributeSet attrs) {
        super(context, attrs, 0);

        setFillViewport(true);
        setClipToPadding(false);
        gestureDetector = new GestureDetector(getContext(), new BottomSheetGestureListener(this));
    }

    @Override
    public final void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        if (floatingHeaderView != null) {
            // While the spacer is attached, the header sits in mainContainer, so measuring from
            // the spacer still yields the header's original container.
            View h = spacer != null && spacer.getParent() != null ? spacer : floatingHeaderView;
            boolean shouldCollapse = ViewPositions.offsetTopWithin((View) h.getParent(), this) < t;
            // Acts only when the state changes, so repeated scroll events don't move views again.
            if (headerCollapsed != shouldCollapse) {
                if (shouldCollapse) {
                    if (spacer == null) {
                        spacer = new Space(getContext());
                    }
                    // The move runs only while the spacer is detached, so a second collapse can't
                    // add a second spacer or add the header twice.
                    if (spacer.getParent() == null) {
                        // Move the header into the main container and keep its place with a spacer
                        ViewGroup headerParent = (ViewGroup) floatingHeaderView.getParent();

                        // The spacer goes in at the header's index before the header is removed,
                        // so sibling order is kept. Sizing it to the header stops the content
                        // below from jumping.
                        headerParent.addView(spacer, headerParent.indexOfChild(floatingHeaderView));
                        spacer.getLayoutParams().height = floatingHeaderView.getHeight();
                        spacer.getLayoutParams().width = floatingHeaderView.getWidth();

                        headerParent.removeView(floatingHeaderView);
                        // The header gets fixed FrameLayout params of its current size;
                        // setFloatingHeaderView kept its original params.
                        mainContainer.addView(floatingHeaderView, new FrameLayout.LayoutParams(floatingHeaderView.getWidth(), floatingHeaderView.getHeight()));
                        floatingHeaderView.setSelected(true);
                    }
                    headerCollapsed = true;
                } else {
                    // The restore is posted so the hierarchy isn't changed inside this scroll
                    // callback. The flag flips at once so the next scroll sees the new state.
                    post(new FloatingHeaderRestorer(this));
                    headerCollapsed = false;
                }
            }
        }

        // 10dp in pixels, e.g. 30px at density 3.
        if (getScrollY() > 10f * getResources().getDisplayMetrics().density) {
            flingCloseEnabled = false;
        }
    }

    @Override
    public final boolean onTouchEvent(MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            // Touches above the sheet content are not handled
            ViewGroup container = (ViewGroup) getChildAt(0);
            View contentHeader = container.getChildAt(0);
            // E.g. height 2000, first row 300 and top padding 1200 give firstTop max(1200, 1700) =
            // 1700. A down at y 500 with no scroll returns false, and no more events of that
            // gesture arrive here.
            int minSmallerStart = getHeight() - contentHeader.getHeight();
            int firstTop = Math.max(container.getPaddingTop(), minSmallerStart);
            if (event.getY() + getScrollY() < firstTop) {
                return false;
            }
        }

        if (event.getActionMasked() == MotionEvent.ACTION_DOWN &&
                getScrollY() < 10f * getResources().getDisplayMetrics().density) {
            flingCloseEnabled = true;
        }

        gestureDetector.onTouchEvent(event);

        return super.onTouchEvent(event);
    }

    public void setFlingCloseListener(FlingCloseListener flingCloseListener) {
        this.flingCloseListener = flingCloseListener;
    }

    public void setFloatingHeaderView(View floatingHeaderView) {
        this.floatingHeaderView = floatingHeaderView;
        this.floatingHeaderLayoutParams = floatingHeaderView.getLayoutParams();
    }

    public void setMainContainer(FrameLayout mainContainer) {
        this.mainContainer = mainContainer;
    }

    public interface FlingCloseListener {
        void onFlingClose();
    }
}
