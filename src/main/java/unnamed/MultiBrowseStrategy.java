/*
 * A horizontal layout strategy for a CarouselLayoutManager. Children sit in a row whose top comes
 * from the manager's L(). Only horizontal margins count toward a child's margin, and offsets move
 * views left or right. adjustMasks and clipRects trim a child's rect and mask rect horizontally
 * against a bounds rect.
 */
package unnamed;

import android.graphics.Rect;
import android.graphics.RectF;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.carousel.CarouselLayoutManager;

public final class MultiBrowseStrategy extends BrowseStrategy {
    public final CarouselLayoutManager layoutManager;

    public MultiBrowseStrategy(CarouselLayoutManager carouselLayoutManager) {
        super(0);
        this.layoutManager = carouselLayoutManager;
    }

    @Override
    public int getContainerWidth() {
        return this.layoutManager.o - this.layoutManager.I();
    }

    @Override
    public int getContainerHeight() {
        return this.layoutManager.L();
    }

    @Override
    public void layoutChild(View view, int left, int right) {
        int top = this.layoutManager.L();
        RecyclerView.n params = (RecyclerView.n) view.getLayoutParams();
        // The bottom edge adds both vertical margins to C(view), so the vertical margins are
        // included in the laid-out height.
        RecyclerView.m.S(view, left, top, right, top + params.topMargin + params.bottomMargin + RecyclerView.m.C(view));
    }

    @Override
    public float getChildMargin(RecyclerView.n params) {
        // Only horizontal margins count. For example, left 8 and right 4 give 12.0.
        return (float) (params.rightMargin + params.leftMargin);
    }

    @Override
    public int getTrailingPadding() {
        return 0;
    }

    @Override
    public int getLeadingPadding() {
        // W0() decides which side receives n. When it is true, n becomes the end padding and the
        // leading padding is 0. Otherwise it is the other way round.
        if (this.layoutManager.W0()) {
            return 0;
        }
        return this.layoutManager.n;
    }

    @Override
    public int getEndPadding() {
        if (this.layoutManager.W0()) {
            return this.layoutManager.n;
        }
        return 0;
    }

    @Override
    public int getLayoutSize() {
        return this.layoutManager.n;
    }

    @Override
    public void offsetChild(View view, Rect rect, float offset, float target) {
        // Shifts the view by target minus (rect.left + offset). For example, left 100, offset 20
        // and target 150 move it 30 pixels right. The int cast truncates toward zero.
        view.offsetLeftAndRight((int) (target - (((float) rect.left) + offset)));
    }

    @Override
    public RectF createRect(float f, float f2, float f3, float f4) {
        // x runs from f4 to f2 - f4 and y runs from 0 to f, so f4 insets both horizontal ends. For
        // example, f 50, f2 200 and f4 10 give (10, 0, 190, 50).
        return new RectF(f4, 0.0f, f2 - f4, f);
    }

    @Override
    public void adjustMasks(RectF rect, RectF maskRect, RectF boundsRect) {
        // When the mask straddles the left bound, both lefts move in by the overhang. For example,
        // mask left 5 and bound left 20 add 15 to each.
        if (maskRect.left < boundsRect.left && maskRect.right > boundsRect.left) {
            float f = boundsRect.left - maskRect.left;
            rect.left += f;
            maskRect.left += f;
        }
        // When the mask straddles the right bound, both rights are pulled in by the overhang, but
        // never past their own left, so neither width can go negative.
        if (maskRect.right > boundsRect.right && maskRect.left < boundsRect.right) {
            float f2 = maskRect.right - boundsRect.right;
            rect.right = Math.max(rect.right - f2, rect.left);
            maskRect.right = Math.max(maskRect.right - f2, maskRect.left);
        }
    }

    @Override
    public void clipRects(RectF rect, RectF maskRect, RectF boundsRect) {
        // When the mask lies wholly left of the bounds, rect.right drops to floor(right) - 1 and
        // left is kept no greater than it. For example, right 30.6 becomes 29.0.
        if (maskRect.right <= boundsRect.left) {
            rect.right = ((float) Math.floor((double) rect.right)) - 1.0f;
            rect.left = Math.min(rect.left, rect.right);
        }
        // The mirror case: left becomes ceil(left) + 1, so 10.2 becomes 12.0, and right is kept no
        // smaller than left.
        if (maskRect.left >= boundsRect.right) {
            rect.left = ((float) Math.ceil((double) rect.left)) + 1.0f;
            rect.right = Math.max(rect.left, rect.right);
        }
    }
}
