/*
 * Seek bar over tickCount items where only items from minItem up to but not including maxItem can
 * be chosen. Positions map to items along a track that starts at padding plus thumbRadius and
 * spans the view's length minus twice each of them. clampPosition keeps the handle over the
 * allowed items, and onStopTracking snaps it to an item edge. getTickPaint picks colours for ticks
 * 0 to 3 depending on whether the handle has a position, and paints ticks outside the allowed
 * range white.
 */
package ch.admin.meteoswiss.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;

import ch.admin.meteoswiss.R;

import unnamed.SetItemRunnable;
import unnamed.ThumbSeekBar;

public class SelectionSeekBar extends ThumbSeekBar {

    public static final int DEFAULT_VALUE;

    public SelectionSeekBar(final Context context, final AttributeSet attrs) {
        super(context, attrs, 0);
        // The border is black at alpha 50 out of 255.
        this.borderPaint.setColor(Color.argb(50, 0, 0, 0));
        this.dragging = true;
    }

    @Override
    public final int clampItem(final int item) {
        // Items run from 0 to tickCount inclusive.
        return Math.max(0, Math.min(this.tickCount, item));
    }

    @Override
    public final int clampPosition(final int x) {
        if (this.horizontal) {
            // The bounds are start + L*minItem/tickCount and start + L*maxItem/tickCount, where L
            // is the track length. E.g. width 1000, thumbRadius 20, padding 30, tickCount 10, min
            // 2 and max 8 give 230..770.
            return Math.max(Math.min(x, (int) (this.viewWidth - this.thumbRadius - this.padding - (this.viewWidth - this.thumbRadius * 2.0F - this.padding * 2) * (float) (this.tickCount - this.maxItem) / this.tickCount)), (int) ((this.viewWidth - this.thumbRadius * 2.0F - this.padding * 2) * this.minItem / this.tickCount + (this.padding + this.thumbRadius)));
        }
        // The same bounds along the height for a vertical bar.
        return Math.max(Math.min(x, (int) (this.viewHeight - this.thumbRadius - this.padding - (this.viewHeight - this.thumbRadius * 2.0F - this.padding * 2) * (float) (this.tickCount - this.maxItem) / this.tickCount)), (int) ((this.viewHeight - this.thumbRadius * 2.0F - this.padding * 2) * this.minItem / this.tickCount + (this.padding + this.thumbRadius)));
    }

    @Override
    public final boolean isTickVisible(final int item) {
        // minItem is included and maxItem is not.
        return item < this.maxItem && item >= this.minItem;
    }

    @Override
    public final Paint getTickPaint(int item, boolean ignoreOffset) {
        // The shared trackPaint is changed and returned, so use it before the next call. Items
        // outside 0..3 keep whatever colour it last had.
        final Paint paint = this.trackPaint;
        // Resource colours apply once the handle has a position, unless the caller asks to ignore
        // it.
        if (!ignoreOffset && this.handlePosition >= 0) {
            switch (item) {
                default: {
                    break;
                }
                case 0: {
                    paint.setColor(this.getResources().getColor(R.color.frame_start));
                    break;
                }
                case 1: {
                    paint.setColor(this.getResources().getColor(R.color.frame_middle));
                    break;
                }
                case 2: {
                    paint.setColor(this.getResources().getColor(R.color.frame_middle2));
                    break;
                }
                case 3: {
                    paint.setColor(this.getResources().getColor(R.color.frame_end));
                    break;
                }
            }
        } else {
            switch (item) {
                default: {
                    break;
                }
                case 0: {
                    paint.setColor(-790835);
                    break;
                }
                case 1: {
                    paint.setColor(-728376);
                    break;
                }
                case 2: {
                    paint.setColor(-731695);
                    break;
                }
                case 3: {
                    paint.setColor(-2637118);
                    break;
                }
            }
        }

        if (!this.isTickVisible(item)) {
            // -1 is opaque white.
            paint.setColor(-1);
        }

        return paint;
    }

    /** Limits the selectable items to minItem..maxItem; the ticks outside show white. */
    public void setOffsets(int minItem, int maxItem) {
        this.minItem = minItem;
        this.maxItem = maxItem;
        invalidate();
    }

    public int getOffsetMax() {
        return this.maxItem;
    }

    public void setItem(int currentItem) {
        // Posted, so the item is applied later from the view's message queue rather than within
        // this call.
        this.post(new SetItemRunnable(this, currentItem));
    }

    @Override
    public final void onStopTracking() {
        // Snap the handle to the nearer edge of the current item
        int beginPos = (int) (this.currentItem * 1.0 / this.tickCount * ((this.horizontal ? this.viewWidth : this.viewHeight) - this.thumbRadius * 2.0F - this.padding * 2) + this.thumbRadius + this.padding);
        // E.g. track length 900, start 50, tickCount 10 and item 3 give begin 320 and end 410. A
        // handle at 380 snaps to 410, and a tie snaps to begin.
        int endPos = (int) ((this.currentItem + 1) * 1.0 / this.tickCount * ((this.horizontal ? this.viewWidth : this.viewHeight) - this.thumbRadius * 2.0F - this.padding * 2) + this.thumbRadius + this.padding);
        if (Math.abs(beginPos - this.handlePosition) > Math.abs(endPos - this.handlePosition)) {
            this.updatePosition(endPos, true);
        } else {
            this.updatePosition(beginPos, true);
        }
    }

    @Override
    public final void onAttachedToWindow() {
        super.onAttachedToWindow();
        // The touch offset is a quarter of the thumb bitmap's width, so the thumb bitmap must
        // exist by the time the view is attached.
        this.touchOffset = thumbBitmap.getWidth() / 4;
    }

    static {
        DEFAULT_VALUE = 0;
    }
}
