package ch.admin.meteoswiss.tabbar;

import android.content.Context;
import android.graphics.Point;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

/**
 * Tab bar that changes the selected tab when the finger slides over it
 * This does not support the overflow button
 */
public class SlidingTabbar extends Tabbar {

	public View pressedView = null;
	
	public SlidingTabbar(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/**
	 * Depth-first search from the first child onward. Returns the first clickable view under the
	 * point, or null. The point is in viewGroup's own coordinates, and non-clickable groups are
	 * searched into.
	 */
	public static View findViewAt(ViewGroup viewGroup, Point point) {        
        Rect rect = new Rect();
        for(int i = 0; i < viewGroup.getChildCount(); i++) {
            View child = viewGroup.getChildAt(i);
            child.getHitRect(rect);
            if(rect.contains(point.x, point.y)) {
            	if (child.isClickable()) {
            		return child;
            	}
                if(child instanceof ViewGroup) {
                	Point childPoint = new Point(point);
                	// Hit rects are in the parent's coordinates, so shift the point into the
                	// child's. For example, (50, 10) over a child whose left edge is 40 becomes
                	// (10, 10).
                	childPoint.offset(-rect.left, -rect.top);
                    View foundView = findViewAt((ViewGroup) child, childPoint);
                    if (foundView != null) {
                    	return foundView;
                    }
                }
            }
        }
        return null;
    }
	
	/*
	 * Intercept all motion events and handle them here, so sliding across the tabs selects whatever is underneath.
	 */
	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		// Returning true sends every gesture over the tabs to onTouchEvent, so the children never
		// handle it themselves.
		return true;
	}
	
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		View newlyPressedView;
		if (event.getActionMasked() == MotionEvent.ACTION_UP || event.getActionMasked() == MotionEvent.ACTION_CANCEL) {
			newlyPressedView = null; // just release the view
		} else {
			Point point = new Point();
	    	// Clamp the point inside the padding so a finger sliding past the bar still hits the
	    	// edge tab. With width 300 and no padding, x = 350 becomes 299.
	    	point.x = (int) Math.max(getPaddingLeft(), Math.min(event.getX(), getWidth() - getPaddingRight() - 1));
	    	point.y = (int) Math.max(getPaddingTop(), Math.min(event.getY(), getHeight() - getPaddingBottom() - 1));
			newlyPressedView = findViewAt(this, point);
			// Keep the parent from intercepting the gesture once it starts here
			if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
				getParent().requestDisallowInterceptTouchEvent(true);
			}
		}
		// Clear the old pressed state only when the finger has moved to another view or lifted.
		if (pressedView != null && pressedView != newlyPressedView) {
			pressedView.setPressed(false);
		}
		pressedView = newlyPressedView;
		// Selecting and pressing happen only when the tab actually changes, so repeated MOVE
		// events over the same tab do nothing.
		if (newlyPressedView != null && getSelectedTab() != newlyPressedView.getId()) {
			selectTab(newlyPressedView.getId());
			newlyPressedView.setPressed(true);
		}
		return true;
	}

	@Override
	public void setOverflowActive(boolean active) {
		if (active) {
			throw new UnsupportedOperationException(getClass().getSimpleName() + " does not support overflow");
		} else {
			super.setOverflowActive(active);
		}
	}
	
	
}
