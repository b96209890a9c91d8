/*
 * Holds one measured result of a scrolling list: the first visible item and its offset, the
 * visible items with their viewport bounds, counts, spacing and padding. It also holds a delegate
 * that supplies size, alignment lines and placement. Size, alignment and placement queries forward
 * to the delegate, while the list-specific getters read the stored fields. copyWithScrollDelta
 * shifts item offsets in place and returns a new slice that shares the same item list, delegate
 * and scope, so old and new slices see the same mutated items.
 */
package unnamed;

import java.util.List;
import java.util.Map;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;
import kotlinx.coroutines.CoroutineScope;

public final class LayoutSlice implements ListLayoutInfo, SessionCallbacks {
    public final LayoutItem firstItem;
    /**
     * Offset into firstItem; copyWithScrollDelta only produces slices where it stays within [0,
     * mainAxisSize) of that item.
     */
    public final int firstItemOffset;
    public final boolean canScrollForward;
    /**
     * In a slice made by copyWithScrollDelta, this holds the delta that was applied.
     */
    public final float consumedScroll;
    public final SessionCallbacks delegate;
    public final float scrollBackAmount;
    /**
     * When true, copyWithScrollDelta returns null at once.
     */
    public final boolean remeasureNeeded;
    public final CoroutineScope scope;
    public final DensityConverter density;
    public final long constraints;
    /**
     * copyWithScrollDelta mutates these items in place, so every slice holding this list sees the
     * shift.
     */
    public final List<LayoutItem> visibleItems;
    public final int viewportStartOffset;
    public final int viewportEndOffset;
    public final int totalItemsCount;
    public final EdgeDirection orientation;
    public final int afterContentPadding;
    public final int mainAxisSpacing;

    public LayoutSlice(LayoutItem firstItem, int firstItemOffset, boolean canScrollForward, float consumedScroll, SessionCallbacks delegate, float scrollBackAmount, boolean remeasureNeeded, CoroutineScope scope, DensityConverter density, long constraints, List list, int viewportStartOffset, int viewportEndOffset, int totalItemsCount, EdgeDirection orientation, int afterContentPadding, int mainAxisSpacing) {
        this.firstItem = firstItem;
        this.firstItemOffset = firstItemOffset;
        this.canScrollForward = canScrollForward;
        this.consumedScroll = consumedScroll;
        this.delegate = delegate;
        this.scrollBackAmount = scrollBackAmount;
        this.remeasureNeeded = remeasureNeeded;
        this.scope = scope;
        this.density = density;
        this.constraints = constraints;
        this.visibleItems = list;
        this.viewportStartOffset = viewportStartOffset;
        this.viewportEndOffset = viewportEndOffset;
        this.totalItemsCount = totalItemsCount;
        this.orientation = orientation;
        this.afterContentPadding = afterContentPadding;
        this.mainAxisSpacing = mainAxisSpacing;
    }

    @Override
    public final int getWidth() {
        return this.delegate.getWidth();
    }

    @Override
    public final int getHeight() {
        return this.delegate.getHeight();
    }

    @Override
    public final void placeChildren() {
        this.delegate.placeChildren();
    }

    @Override
    public final long getViewportSize() {
        // Masking the width with 0xFFFFFFFF stops a negative width from sign-extending into the
        // height half.
        SessionCallbacks sessionCallbacks = this.delegate;
        // height in the upper 32 bits, width in the lower 32 bits
        return (long) sessionCallbacks.getHeight() << 32 | sessionCallbacks.getWidth() & 4294967295L;
    }

    @Override
    public final Map<AlignmentLine, Integer> getAlignmentLines() {
        return this.delegate.getAlignmentLines();
    }

    @Override
    public final int getAfterContentPadding() {
        return this.afterContentPadding;
    }

    @Override
    public final int getViewportEndOffset() {
        return this.viewportEndOffset;
    }

    @Override
    public final int getTotalItemsCount() {
        return this.totalItemsCount;
    }

    @Override
    public final EdgeDirection getOrientation() {
        return this.orientation;
    }

    @Override
    public final Function1<PlacementScope, Unit> getPlacementBlock() {
        return this.delegate.getPlacementBlock();
    }

    @Override
    public final int getBeforeContentPadding() {
        // The before-content padding is the negated start offset: a viewportStartOffset of -16
        // gives 16.
        return -this.viewportStartOffset;
    }

    @Override
    public final int getMainAxisSpacing() {
        return this.mainAxisSpacing;
    }

    @Override
    public final int getViewportStartOffset() {
        return this.viewportStartOffset;
    }

    @Override
    public final List<LayoutItem> getVisibleItems() {
        return this.visibleItems;
    }

    /**
     * Shifts all visible items by the given delta without a new measure pass,
     * or returns null when that is not possible.
     */
    public final LayoutSlice copyWithScrollDelta(int delta, boolean updateAnimations) {
        List<LayoutItem> list = this.visibleItems;
        // A shift is only attempted when no remeasure is pending and at least one item is visible;
        // otherwise the method returns null.
        if (!this.remeasureNeeded && !list.isEmpty()) {
            LayoutItem layoutItem = this.firstItem;
            if (layoutItem != null) {
                int itemSize = layoutItem.mainAxisSize;
                // firstItem must stay first. With firstItemOffset 10, item size 50 and delta 15,
                // newOffset is -5 and the shift is refused; delta 5 gives 5 and is allowed; delta
                // -45 gives 55, which is not below 50, and is refused.
                int newOffset = this.firstItemOffset - delta;
                if (newOffset >= 0 && newOffset < itemSize) {
                    LayoutItem firstVisible = CollectionsKt.first(list);
                    LayoutItem lastVisible = CollectionsKt.last(list);
                    // If either end item is marked nonScrollable, the shift is refused.
                    if (firstVisible.nonScrollable || lastVisible.nonScrollable) {
                        return null;
                    }
                    int firstOffset = firstVisible.offset;
                    int lastOffset = lastVisible.offset;
                    // For a negative delta, the smaller of (first item end minus
                    // viewportStartOffset) and (last item end minus viewportEndOffset) must exceed
                    // -delta. For a positive delta, the smaller of the distances from each
                    // viewport bound back to the end item's offset must exceed delta. Example:
                    // first item at -20 with size 60, start offset 0, and last item ending 30 past
                    // the end give min(40, 30) = 30, so delta -25 passes and -30 returns null.
                    if (delta < 0) {
                        if (Math.min((firstOffset + firstVisible.mainAxisSize) - this.viewportStartOffset, (lastOffset + lastVisible.mainAxisSize) - this.viewportEndOffset) <= (-delta)) {
                            return null;
                        }
                    } else if (Math.min(this.viewportStartOffset - firstOffset, this.viewportEndOffset - lastOffset) <= delta) {
                        return null;
                    }
                    int size = list.size();
                    for (int index = 0; index < size; index++) {
                        LayoutItem item = list.get(index);
                        boolean vertical = item.isVertical;
                        int[] offsets = item.placeableOffsets;
                        if (!item.nonScrollable) {
                            item.offset += delta;
                            int length = offsets.length;
                            for (int offsetIndex = 0; offsetIndex < length; offsetIndex++) {
                                // placeableOffsets holds alternating coordinate pairs. A vertical
                                // item shifts only odd indices and a horizontal one only even
                                // indices, so only the main-axis coordinate moves.
                                if (vertical && (offsetIndex & 1) != 0 || !vertical && (offsetIndex & 1) == 0) {
                                    offsets[offsetIndex] = offsets[offsetIndex] + delta;
                                }
                            }
                            // With updateAnimations set, each placeable's animation has its packed
                            // placement offset moved along the main axis by the same delta. A key
                            // with no ItemInfo, or a null animation slot, is skipped.
                            if (updateAnimations) {
                                int placeableCount = item.placeables.size();
                                for (int placeableIndex = 0; placeableIndex < placeableCount; placeableIndex++) {
                                    ItemAnimator.ItemInfo info = (ItemAnimator.ItemInfo) item.animator.keyToItemInfo.get(item.key);
                                    ItemAnimation animation;
                                    if (info != null) {
                                        animation = info.animations[placeableIndex];
                                    } else {
                                        animation = null;
                                    }
                                    if (animation != null) {
                                        long packed = animation.placementOffset;
                                        int x;
                                        int y;
                                        if (vertical) {
                                            // placementOffset packs x in the upper 32 bits and y
                                            // in the lower 32, and y is masked when repacking so a
                                            // negative y cannot overwrite x. Example: x 3, y 10
                                            // with a vertical delta of 5 repacks as x 3, y 15.
                                            x = (int) (packed >> 32);
                                            y = (int) (packed & 4294967295L) + delta;
                                        } else {
                                            x = (int) (packed >> 32) + delta;
                                            y = (int) (packed & 4294967295L);
                                        }
                                        animation.placementOffset = y & 4294967295L | (long) x << 32;
                                    }
                                }
                            }
                        }
                    }
                    // Every field is carried over except three: firstItemOffset becomes newOffset,
                    // consumedScroll becomes delta, and canScrollForward becomes true for any
                    // positive delta.
                    return new LayoutSlice(this.firstItem, newOffset, this.canScrollForward || delta > 0, delta, this.delegate, this.scrollBackAmount, this.remeasureNeeded, this.scope, this.density, this.constraints, this.visibleItems, this.viewportStartOffset, this.viewportEndOffset, this.totalItemsCount, this.orientation, this.afterContentPadding, this.mainAxisSpacing);
                }
            }
        }
        return null;
    }

    /**
     * The no-argument constructor always throws NullPointerException, so a usable LayoutSlice can
     * only come from the full constructor.
     */
    public LayoutSlice() {
        throw null;
    }
}
