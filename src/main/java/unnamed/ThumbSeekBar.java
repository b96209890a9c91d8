/*
 * Draws a rounded track split into four segments plus a draggable thumb bitmap, laid out
 * horizontally or vertically according to a styled attribute, and reports which segment the thumb
 * is over. Touches feed updatePosition, which clamps the pixel position, turns it into a segment
 * index and notifies the listener on the main thread; onDraw then fills the track up to the thumb.
 * onAttachedToWindow must load the thumb bitmaps before onSizeChanged runs, since the track bounds
 * come from the bitmap size. Subclasses can change paints, hide segments or react to a gesture's
 * end through public hooks.
 */
package unnamed;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.os.Looper;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

public class ThumbSeekBar extends View implements View.OnTouchListener {
    public static final int DEFAULT_POSITION = 0;
    public Bitmap thumbBitmap;
    public Bitmap thumbBitmapPressed;
    public Bitmap thumbBitmapSelected;
    /**
     * Half the thumb bitmap's extent along the track axis, set on attach; positions are kept at
     * least thumbRadius + padding from each end.
     */
    public int thumbRadius;
    /**
     * Half the track's thickness, set in onSizeChanged so both ends of the rounded border are
     * semicircles.
     */
    public float cornerRadius;
    public OnSeekChangeListener listener;
    public final int lineGap;
    public final float bitmapScale;
    public final int padding;
    public final RectF bounds;
    public final RectF tickRect;
    public final RectF arcRect;
    /**
     * tickSpacing is tickCount as a float, used as the divisor that splits the track into equal
     * segments and to bound the segment loop in onDraw.
     */
    public final int tickCount;
    public final float tickSpacing;
    /**
     * Segment index last reported, starting at -1 so the first computed index always counts as a
     * change and reaches the listener.
     */
    public int currentItem;
    /**
     * Thumb centre in pixels along the axis; it is -1 until the first update, and onDraw skips the
     * thumb while it is -1.
     */
    public int handlePosition;
    public boolean dragging;
    /**
     * Added to the thumb position before it is divided into a segment index.
     */
    public float touchOffset;
    /**
     * minItem and maxItem bound the value sent to the listener and, in the horizontal layout,
     * shorten the track: minItem segments are cut from the start and tickCount - maxItem from the
     * end.
     */
    public int minItem;
    public int maxItem;
    /**
     * Listener values are rounded up to a multiple of stepSize; with the default of 1 they equal
     * the segment index.
     */
    public int stepSize;
    public int viewWidth;
    public int viewHeight;
    /**
     * Start time of the current autoScroller run, so the run's own duration can be taken off the
     * 200 ms period.
     */
    public long lastUpdateTime;
    public final Runnable autoScroller;
    public final Paint bitmapPaint;
    public final Paint borderPaint;
    public final Paint trackPaint;
    public final Paint selectedPaint;
    public final Paint unselectedPaint;
    public final boolean horizontal;


    public interface OnSeekChangeListener {
        void onValueChanged(int value, boolean userInteracting);
    }

    public ThumbSeekBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, 0);
        lineGap = 1;
        bitmapScale = 0.23f;
        padding = 3;
        bounds = new RectF();
        tickRect = new RectF();
        arcRect = new RectF();
        tickCount = 4;
        tickSpacing = (float) tickCount;
        currentItem = -1;
        handlePosition = -1;
        touchOffset = 0.0f;
        minItem = 0;
        maxItem = tickCount;
        stepSize = 1;
        lastUpdateTime = 0L;

        //-----------------------------------
        // auto-scroll runnable, reschedules itself

        autoScroller = new Runnable() {
            @Override
            public final void run() {
                // Once the thumb has reached the far end (thumbRadius + padding from the edge) it
                // jumps back to the start; otherwise it moves one pixel.
                lastUpdateTime = System.currentTimeMillis();
                if ((horizontal && handlePosition >= viewWidth - thumbRadius - padding)||(!horizontal && handlePosition >= viewHeight - thumbRadius - padding)) {
                    setHandlePosition(thumbRadius + padding);
                } else {
                    setHandlePosition(handlePosition + 1);
                }
                // Aims for one step per 200 ms by subtracting the time this run has taken, never
                // going below zero. Example: 50 ms elapsed gives a 150 ms delay.
                long updateDelay = Math.max(0L, 200L - (System.currentTimeMillis() - lastUpdateTime));
                long delay;
                // Checked again after the move, so the run that lands on the far end waits 1200
                // ms, holding the thumb there before the next run jumps it back.
                if ((horizontal && handlePosition >= viewWidth - thumbRadius - padding)||(!horizontal && handlePosition >= viewHeight - thumbRadius - padding)) {
                    delay = 1200L;
                } else {
                    delay = updateDelay;
                }
                postDelayed(this, delay);
            }
        };

        bitmapPaint = new Paint();
        bitmapPaint.setAntiAlias(true);
        bitmapPaint.setFilterBitmap(true);

        //-----------------------------------
        // border paint

        borderPaint = new Paint();
        borderPaint.setColor(-3092272);
        borderPaint.setStrokeWidth(2.0f);
        borderPaint.setAntiAlias(true);
        borderPaint.setStyle(Paint.Style.STROKE);

        //-----------------------------------
        // fill paint (unused)

        Paint dragPaint = new Paint();
        dragPaint.setColor(-14373387);
        dragPaint.setStyle(Paint.Style.FILL);
        dragPaint.setAntiAlias(true);

        //-----------------------------------
        // track paint

        trackPaint = new Paint();
        trackPaint.setColor(-5251595);
        trackPaint.setStyle(Paint.Style.FILL);
        trackPaint.setAntiAlias(true);

        //-----------------------------------
        // selected paint

        selectedPaint = new Paint();
        selectedPaint.setColor(-3092272);
        selectedPaint.setStyle(Paint.Style.FILL);
        selectedPaint.setAntiAlias(true);

        //-----------------------------------
        // unselected paint

        unselectedPaint = new Paint();
        unselectedPaint.setColor(-3092272);
        unselectedPaint.setStyle(Paint.Style.FILL);
        unselectedPaint.setAntiAlias(true);

        //-----------------------------------
        // attr

        TypedArray typedArray = context.obtainStyledAttributes(attrs, ch.admin.meteoswiss.R.styleable.ThumbSeekBar, 0, 0);
        // Reads the orientation from attribute index 0, defaulting to horizontal; recycle has to
        // come after the last read because the TypedArray is handed back for reuse.
        horizontal = typedArray.getBoolean(0, true);
        typedArray.recycle();

        // Converts 10 dp to pixels for the current display density.
        float textSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 10.0f, getResources().getDisplayMetrics());
        Paint textPaint = new Paint();
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTextSize(textSize);
        textPaint.setTextSkewX(-0.25f);
        textPaint.setColor(-16777216);
        textPaint.setTypeface(AppTypefaces.secondary);
        TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 5.0f, getResources().getDisplayMetrics()); // text padding
        setOnTouchListener(this);
    }

    /**
     * Moves the thumb to a clamped pixel position and derives the segment index as the fraction of
     * the usable length times tickCount. Example: width 400, thumbRadius 20, padding 3, offset 0
     * and position 200 give (200 - 23) / (400 - 46) * 4 = 2.0, so index 2; position 377 gives 4.0,
     * which clampItem lowers to 3.
     */
    public final void updatePosition(int rawPosition, boolean interactive) {
        int position = clampPosition(rawPosition);
        this.handlePosition = position;
        int radius = thumbRadius;

        int index;
        if(horizontal) {
            index = clampItem((int) ((position - radius - padding + touchOffset) / (viewWidth - radius * 2.0f - padding * 2) * tickCount));
        } else {
            index = clampItem((int) ((position - radius - padding + touchOffset) / (viewHeight - radius * 2.0f - padding * 2) * tickCount));
        }
        // Only a change of segment notifies; moving within a segment just repaints.
        if (index != currentItem) {
            // The listener is called only on the main thread; from any other thread the change is
            // posted to the view's queue as an ItemChangeRunnable instead.
            if (Looper.getMainLooper().getThread() == Thread.currentThread()) {
                currentItem = index;
                if (listener != null) {
                    // Rounds the index up to a multiple of stepSize, then clamps it to
                    // minItem..maxItem. Example: stepSize 2 and index 3 give (3 + 1) / 2 * 2 = 4,
                    // which stays 4 when maxItem is 4.
                    listener.onValueChanged(Math.min(Math.max(((index + stepSize) - 1) / stepSize * stepSize, minItem), maxItem), interactive);
                }
            } else {
                post(new ItemChangeRunnable(this, index, interactive));
            }
        }
        // postInvalidate rather than invalidate, so the redraw request is valid from a background
        // thread too.
        postInvalidate();
    }


    /**
     * Returns the raw segment index, which can differ from the rounded and clamped value given to
     * the listener.
     */
    public int getCurrentItem() {
        return currentItem;
    }

    /**
     * Non-interactive move, as used by autoScroller; the listener receives false for
     * userInteracting.
     */
    public void setHandlePosition(int position) {
        updatePosition(position, false);
    }

    public void setOnSeekBarChangeListener(OnSeekChangeListener listener) {
        this.listener = listener;
    }

    public ThumbSeekBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Each decode call yields its own Bitmap, and onDetachedFromWindow recycles the three
        // separately.
        thumbBitmap = BitmapFactory.decodeResource(getResources(), 2131230864);
        thumbBitmapPressed = BitmapFactory.decodeResource(getResources(), 2131230864);
        thumbBitmapSelected = BitmapFactory.decodeResource(getResources(), 2131230864);

        // thumbRadius is half the bitmap's size along the track: its width when horizontal, and
        // after the 90 degree rotation its height when vertical.
        if(horizontal) {
            thumbRadius = thumbBitmap.getWidth() / 2;

        } else {
            Matrix matrix = new Matrix();
            matrix.postRotate(90.0f);
            thumbBitmap = Bitmap.createBitmap(thumbBitmap, 0, 0, thumbBitmap.getWidth(), thumbBitmap.getHeight(), matrix, true);
            thumbBitmapPressed = Bitmap.createBitmap(thumbBitmapPressed, 0, 0, thumbBitmapPressed.getWidth(), thumbBitmapPressed.getHeight(), matrix, true);
            thumbBitmapSelected = Bitmap.createBitmap(thumbBitmapSelected, 0, 0, thumbBitmapSelected.getWidth(), thumbBitmapSelected.getHeight(), matrix, true);
            thumbRadius = thumbBitmap.getHeight() / 2;
        }
    }

    @Override
    public final void onDetachedFromWindow() {
        // Recycles and clears the bitmaps to free their memory; a later attach decodes them again.
        if (thumbBitmap != null) {
            thumbBitmap.recycle();
            thumbBitmap = null;
        }
        if (thumbBitmapPressed != null) {
            thumbBitmapPressed.recycle();
            thumbBitmapPressed = null;
        }
        if (thumbBitmapSelected != null) {
            thumbBitmapSelected.recycle();
            thumbBitmapSelected = null;
        }
        super.onDetachedFromWindow();
    }

    @Override
    public final void onDraw(Canvas canvas) {
        float handleX;
        float handleY;
        // While dragging, the selected fill stops at the thumb; otherwise Float.MAX_VALUE makes
        // every "< touchPosition" test true and the whole track is drawn selected.
        float touchPosition = dragging ? (float) handlePosition : Float.MAX_VALUE;
        if (horizontal) {
            canvas.drawRoundRect(bounds, cornerRadius, cornerRadius, borderPaint);
        } else {
            canvas.drawRoundRect(bounds, cornerRadius, cornerRadius, borderPaint);
        }
        if (horizontal) {
            // Segments share the span from thumbRadius + padding to the far end minus the same
            // amount. Example: width 400, thumbRadius 20 and padding 3 give 23 to 377 and a
            // segment length of 88.5.
            float left = thumbRadius + padding;
            float right = viewWidth - thumbRadius - padding;
            float tickLength = (right - left) / tickSpacing;
            // End caps are as wide as the track's inner thickness, but never wider than one
            // segment.
            float arcDiameter = Math.min((bounds.bottom - bounds.top) - (padding * 2), tickLength);
            float halfGap = lineGap / 2.0f;
            // ceil(4.0) - 1 = 3, so i runs over the four segments 0 to 3.
            int maxTick = (int) (Math.ceil(tickSpacing) - 1.0d);
            int i = 0;
            while (i <= maxTick) {
                // Each segment is inset by half of lineGap on both sides, leaving a 1 px gap
                // between neighbours; in the example, segment 1 spans 112 to 199.5.
                tickRect.set((i * tickLength) + left + halfGap, bounds.top + padding, ((i + 1) * tickLength) + left - halfGap, bounds.bottom - padding);
                // Index passed to the paint and visibility hooks, rounded up to a multiple of
                // stepSize.
                int tickIndex = ((i + stepSize) - 1) / stepSize * stepSize;
                // The segment at minItem gets a semicircular left cap, and its rectangle starts
                // half a cap further right so the two join.
                if (i == minItem) {
                    // Left Arc
                    arcRect.set(tickRect.left, bounds.top + padding, tickRect.left + arcDiameter + 2.0f, bounds.bottom - padding);
                    tickRect.set((arcDiameter / 2.0f) + tickRect.left, tickRect.top, tickRect.right, tickRect.bottom);
                    canvas.drawArc(arcRect, 90.0f, 180.0f, false, getTickPaint(tickIndex, arcRect.left < touchPosition));
                }
                // With the defaults maxTick 3, tickCount 4 and maxItem 4 this is 3, the last
                // segment; each step maxItem is lowered moves the right cap one segment left.
                int rightEnd = maxTick - (tickCount - maxItem);
                if (i == rightEnd) {
                    // Right Arc
                    float displayEnd = Math.min(tickRect.right, right);
                    tickRect.set(tickRect.left, tickRect.top, Math.max(tickRect.left, displayEnd - (arcDiameter / 2.0f)), tickRect.bottom);
                    // The cap's left edge is held to within twice the segment's remaining width,
                    // so a short last segment gets a narrower cap instead of one reaching past its
                    // start.
                    arcRect.set(Math.max(displayEnd - arcDiameter, displayEnd - ((displayEnd - tickRect.left) * 2.0f)) - 2.0f, bounds.top + padding, displayEnd, bounds.bottom - padding);
                    canvas.drawArc(arcRect, 270.0f, 180.0f, false, getTickPaint(tickIndex, arcRect.left < touchPosition));
                }
                // Draws the whole segment unselected, then overdraws the part before touchPosition
                // with the selected paint. Example: a segment from 112 to 199.5 with the thumb at
                // 150 is selected from 112 to 150.
                if (isTickVisible(tickIndex)) {
                    canvas.drawRect(tickRect, getTickPaint(tickIndex, false));
                    if (tickRect.left < touchPosition) {
                        tickRect.right = Math.min(tickRect.right, touchPosition);
                        canvas.drawRect(tickRect, getTickPaint(tickIndex, true));
                    }
                }
                i++;
            }
            if (handlePosition > -1) {
                // Centres the thumb bitmap on handlePosition horizontally and on the view's middle
                // vertically.
                canvas.drawBitmap(thumbBitmapSelected, handlePosition - (thumbBitmapSelected.getWidth() / 2), (viewHeight / 2) - (thumbBitmapSelected.getHeight() / 2), bitmapPaint);
            }
        } else {
            // The vertical track spans bounds minus padding rather than thumbRadius + padding, and
            // its caps are fixed at the first and last segments; isTickVisible is not consulted in
            // this branch.
            float top = bounds.top + padding;
            float bottom = bounds.bottom - padding;
            float verticalTickLength = (bottom - top) / tickSpacing;
            float arcHeight = Math.min((bounds.right - bounds.left) - (padding * 2), verticalTickLength);
            float verticalHalfGap = lineGap / 2.0f;
            int maxVerticalTick = (int) (Math.ceil(tickSpacing) - 1.0d);
            int i = 0;
            while (i <= maxVerticalTick) {
                tickRect.set(bounds.left + padding, verticalHalfGap + ((i * verticalTickLength) + top), bounds.right - padding, ((i + 1) * verticalTickLength) + top - verticalHalfGap);
                int verticalTickIndex = (((i + stepSize) - 1) / stepSize) * stepSize;
                if (i == 0) {
                    // Top Arc
                    tickRect.set(tickRect.left, (arcHeight / 2.0f) + top, tickRect.right, tickRect.bottom);
                    arcRect.set(bounds.left + padding, top, bounds.right - padding, top + arcHeight + 2.0f);
                    canvas.drawArc(arcRect, 180.0f, 180.0f, false, getTickPaint(0, arcRect.top < touchPosition));
                }
                if (i == maxVerticalTick) {
                    // Bottom Arc
                    tickRect.set(tickRect.left, tickRect.top, tickRect.right, Math.max(tickRect.top, bottom - (arcHeight / 2.0f)));
                    arcRect.set(bounds.left + padding, Math.max(bottom - arcHeight, bottom - ((bottom - tickRect.top) * 2.0f)) - 2.0f, bounds.right - padding, bottom);
                    canvas.drawArc(arcRect, 0.0f, 180.0f, false, getTickPaint(verticalTickIndex, arcRect.top < touchPosition));
                }
                canvas.drawRect(tickRect, getTickPaint(verticalTickIndex, false));
                if (tickRect.top < touchPosition) {
                    tickRect.bottom = Math.min(tickRect.bottom, touchPosition);
                    canvas.drawRect(tickRect, getTickPaint(verticalTickIndex, true));
                }
                i++;
            }

            if (handlePosition > -1) {
                // Centres the thumb on the view's horizontal middle and on handlePosition
                // vertically.
                handleX = (float) ((viewWidth / 2) - (thumbBitmapSelected.getWidth() / 2));
                handleY = (float) (handlePosition - (thumbBitmapSelected.getHeight() / 2));
                canvas.drawBitmap(thumbBitmapSelected, handleX, handleY, bitmapPaint);
            }
        }
    }

    @Override
    public final void onSizeChanged(int width, int height, int oldWidth, int oldHeight) {
        super.onSizeChanged(width, height, oldWidth, oldHeight);

        //-----------------------------------
        // view size

        viewWidth = width;
        viewHeight = height;

        float centerY;
        float left;
        float top;
        float right;
        float bottom;
        if (horizontal) {
            // The horizontal track runs from thumbRadius plus minItem segments of the usable width
            // to the width minus thumbRadius minus the segments above maxItem; its thickness is
            // 0.46 of the thumb bitmap's height, centred on the view. Example: a 40 px tall bitmap
            // in a 60 px tall view gives a top of 30 - 9.2 = 20.8 and a bottom of 39.2.
            float xOffset = thumbRadius;
            left = xOffset + (((width - (xOffset * 2.0f)) - ((float) (padding * 2))) * minItem / tickSpacing);
            centerY = (float) (height / 2);
            float halfHeight = thumbBitmap.getHeight() * bitmapScale;
            float rightEdge = ((float) (viewWidth - thumbRadius)) - (((width - (xOffset * 2.0f)) - ((float) (padding * 2))) * ((float) (tickCount - maxItem)) / tickSpacing);
            float bottomEdge = ((float) (viewHeight / 2)) + (((float) thumbBitmap.getHeight()) * bitmapScale);
            bounds.set(left, centerY - halfHeight, rightEdge, bottomEdge);
            // left is reused as the corner radius: half the track's thickness.
            left = (bounds.bottom - bounds.top) / 2.0f;
        } else {
            // The vertical track is centred horizontally, 0.46 of the rotated bitmap's width wide,
            // and runs from thumbRadius to the height minus thumbRadius.
            float leftEdge = width / 2 - thumbBitmap.getWidth() * bitmapScale;
            top = thumbRadius;
            right = (float) (viewWidth / 2) + (thumbBitmap.getWidth() * bitmapScale);
            bottom = viewHeight - thumbRadius;
            bounds.set(leftEdge, top, right, bottom);
            left = (bounds.right - bounds.left) / 2.0f;
        }
        cornerRadius = left;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent event) {
        int action = event.getAction();

        switch (action) {
            case MotionEvent.ACTION_DOWN:
                // Stops parent views from intercepting the following moves, so a scrolling
                // container does not take over the drag; returning true keeps the rest of the
                // gesture coming here.
                getParent().requestDisallowInterceptTouchEvent(true);
                updatePosition((int) (horizontal ? event.getX() : event.getY()), true);
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
            default:
                // any action other than down and move ends the tracking
                getParent().requestDisallowInterceptTouchEvent(false);
                // Returning false after releasing the intercept lets ancestors handle events
                // again.
                onStopTracking();
                return false;
            case MotionEvent.ACTION_MOVE:
                updatePosition((int) (horizontal ? event.getX() : event.getY()), true);
                return true;
        }
    }

    /**
     * Hook for subclasses at the end of a gesture; it does nothing here.
     */
    public void onStopTracking() {
    }

    /**
     * Hook for subclasses; the base version ignores tickIndex and chooses only by selected.
     */
    public Paint getTickPaint(int tickIndex, boolean selected) {
        return selected ? selectedPaint : unselectedPaint;
    }

    /**
     * Hook for subclasses to hide segments in the horizontal layout; here every segment is shown.
     */
    public boolean isTickVisible(int tickIndex) {
        return true;
    }

    /**
     * Keeps an index within 0 to tickCount - 1: 4 becomes 3 and -1 becomes 0.
     */
    public int clampItem(int item) {
        return item < 0 ? 0 : tickCount - 1 <= item ? tickCount - 1 : item;
    }

    /**
     * Keeps the thumb thumbRadius + padding away from both ends; the upper bound is applied first,
     * so on a view shorter than twice that distance the lower bound wins. Example: width 400,
     * radius 20 and padding 3 give 23 to 377.
     */
    public int clampPosition(int position) {
        int maxPosition;
        if (horizontal) {
            maxPosition = Math.min(position, viewWidth - thumbRadius - padding);
            return Math.max(maxPosition, thumbRadius + padding);
        }
        maxPosition = Math.min(position, viewHeight - thumbRadius - padding);
        return Math.max(maxPosition, thumbRadius + padding);
    }
}
