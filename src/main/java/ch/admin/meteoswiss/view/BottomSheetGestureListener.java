package ch.admin.meteoswiss.view;

import android.view.GestureDetector;
import android.view.MotionEvent;

/**
 * BottomSheetScrollView's gestures: a downward fling that starts at the top of the sheet (while
 * fling-close is armed) closes it through the FlingCloseListener.
 */
public final class BottomSheetGestureListener extends GestureDetector.SimpleOnGestureListener {
    public final BottomSheetScrollView view;

    public BottomSheetGestureListener(BottomSheetScrollView view) {
        this.view = view;
    }

    @Override
    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
        if (view.flingCloseEnabled && velocityY > Math.abs(velocityX) && view.flingCloseListener != null) {
            view.flingCloseListener.onFlingClose();
            return true;
        }
        return false;
    }
}
