/*
 * Supplies side-sheet offsets, margins and gesture tests to the shared sheet callbacks, working
 * horizontally with the parent's right edge and the right margin. The offsets come from the
 * sheet's p, o and r values: expanded and hidden are both p, collapsed is p - o - r with a floor
 * of 0, and settling targets the collapsed offset.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.sidesheet.SideSheetBehavior;

public final class SideSheetCallbacks extends SheetCallbacks {
    public final SideSheetBehavior<? extends View> sheet;

    public SideSheetCallbacks(SideSheetBehavior<? extends View> sheet) {
        this.sheet = sheet;
    }

    @Override
    public final int getCollapsedOffset() {
        // The result never goes below zero. For example, p 1000, o 300 and r 50 give 650, while o
        // 1200 gives 0.
        return Math.max(0, sheet.p - sheet.o - sheet.r);
    }

    @Override
    public final int getExpandedOffset() {
        return sheet.p;
    }

    @Override
    public final int getHiddenOffset() {
        return sheet.p;
    }

    @Override
    public final int getStartOffset() {
        return 0;
    }

    @Override
    public final int getSettleOffset() {
        return getCollapsedOffset();
    }

    @Override
    public final <V extends View> int getViewOffset(V child) {
        // The child's left edge, shifted by sheet.r.
        return child.getLeft() - sheet.r;
    }

    @Override
    public final int getParentOffset(CoordinatorLayout parent) {
        return parent.getRight();
    }

    @Override
    public final boolean isFlingingLeft(float xvel) {
        return xvel < 0;
    }

    @Override
    public final boolean isPastMidpoint(View child) {
        // Integer midpoint of p and the collapsed offset; for example, p 1000 and collapsed 650
        // give a threshold of 825.
        return child.getLeft() > (sheet.p + getCollapsedOffset()) / 2;
    }

    @Override
    public final boolean isFlingVelocity(float xvel, float yvel) {
        // The motion must be mostly horizontal and faster than 500 in absolute value, so xvel -600
        // with yvel 100 qualifies.
        return Math.abs(xvel) > Math.abs(yvel) && Math.abs(xvel) > 500.0F;
    }

    @Override
    public final boolean isDraggedPastThreshold(View child, float xvel) {
        // Projects the right edge by xvel scaled by sheet.n and compares the magnitude of the
        // result with 0.5.
        return Math.abs(child.getRight() + (xvel * sheet.n)) > 0.5F;
    }

    @Override
    public final int getInnerMarginFromParams(ViewGroup.MarginLayoutParams params) {
        // Both the inner and the outer margin read the right margin.
        return params.rightMargin;
    }

    @Override
    public final int getOuterMarginFromParams(ViewGroup.MarginLayoutParams params) {
        return params.rightMargin;
    }

    @Override
    public final void setOuterMargin(ViewGroup.MarginLayoutParams outerParams, int distance) {
        outerParams.rightMargin = distance;
    }

    @Override
    public final float calculateSettlingOffset(int outerWidth) {
        // Fraction of the way from p to the collapsed offset. For example, p 1000, collapsed 650
        // and outer width 825 give 0.5. If p equals the collapsed offset, the float division gives
        // infinity or NaN.
        return ((float) (sheet.p - outerWidth)) / (sheet.p - getCollapsedOffset());
    }

    @Override
    public final void updateMarginForState(ViewGroup.MarginLayoutParams outerParams, int outerWidth, int innerWidth) {
        // The margin changes only when the outer width fits within p; wider values leave it as it
        // is.
        if (outerWidth <= sheet.p) {
            outerParams.rightMargin = sheet.p - outerWidth;
        }
    }
}
