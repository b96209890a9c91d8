/*
 * Draws a horizontally scrolling time axis with hourly labels, quarter-hour ticks, the allowed
 * time range and a selected window, and lets the user drag or fling that window. Touch moves and
 * scroller steps both end in setSelection. It clamps the window to minTime and maxTime, pushes it
 * to the map fragment's time range through the listener, publishes its pixel edges to rangeSubject
 * and redraws. Time and pixels relate through millisPerPixel, and the selection's centre is always
 * drawn at the middle of the view, so the axis moves under a fixed selection. Label and bar
 * positions come from the view height, so they are only meaningful after onSizeChanged.
 */
package ch.admin.meteoswiss.crowdsourcing.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.OverScroller;

import ch.admin.meteoswiss.R;
import ch.admin.meteoswiss.crowdsourcing.CrowdsourcingMapFragment;

import java.util.Calendar;
import java.util.GregorianCalendar;

import unnamed.AppTypefaces;
import unnamed.DateFormatter;
import unnamed.MapAnimationBarListener;
import unnamed.ObservableConversions;
import unnamed.ObservableValue;
import unnamed.TimeRange;
import kotlin.Pair;
import unnamed.ValueStream;

public class CrowdsourcingAnimationScroller extends View {
    public final int minFlingVelocity;
    public final int maxFlingVelocity;
    public final Paint axisPaint;
    public final float axisThickness;
    public final float rangeBarThickness;
    public final Paint labelPaint;
    public final Paint selectionPaint;
    public final Paint tickPaint;
    public final float tickLength;
    public final Paint rangePaint;
    public final CalendarHolder calendarHolder = new CalendarHolder();
    /**
     * Receives the on-screen x of the selection start and end after each setSelection; rangeFlow
     * exposes the same values as a stream.
     */
    public final ObservableValue<Pair<Float, Float>> rangeSubject = new ObservableValue<>();
    public final ValueStream rangeFlow = ObservableConversions.toStream(rangeSubject);
    /**
     * Time covered by one pixel is 70 seconds per density-independent pixel: at density 2.0 it is
     * 35000 ms, so one hour spans about 103 pixels.
     */
    public final long millisPerPixel;
    /**
     * Bounds of the selectable range; the default upper bound of Long.MAX_VALUE leaves the range
     * open-ended.
     */
    public long minTime = 0L;
    public long maxTime = Long.MAX_VALUE;
    public long selectionStart;
    public long selectionEnd;
    /**
     * Width of the selection window, one hour by default; drags and flings keep this width.
     */
    public long visibleDuration = 60 * 60 * 1000L;
    public OnAnimationBarChangeListener onAnimationBarChangeListener;
    public float lastTouchX;
    public int activePointerId;
    public int viewWidth;
    public int viewHeight;
    public VelocityTracker velocityTracker;
    public float dateLabelY;
    public float timeLabelY;
    public float barY;
    public final OverScroller scroller;

    public CrowdsourcingAnimationScroller(Context context, AttributeSet attrs) {
        super(context, attrs);
        var metrics = context.getResources().getDisplayMetrics();
        millisPerPixel = (long) (70 * 1000 / metrics.density);
        scroller = new OverScroller(context);
        // Low friction lets a fling travel far along the axis before it stops.
        scroller.setFriction(0.01f);
        var viewConfiguration = ViewConfiguration.get(context);
        minFlingVelocity = viewConfiguration.getScaledMinimumFlingVelocity();
        maxFlingVelocity = viewConfiguration.getScaledMaximumFlingVelocity();
        // Unit 1 is TypedValue.COMPLEX_UNIT_DIP, so these sizes are density-independent pixels
        // converted to screen pixels.
        rangeBarThickness = TypedValue.applyDimension(1, 4, metrics);
        axisThickness = TypedValue.applyDimension(1, 2, metrics);
        tickLength = TypedValue.applyDimension(1, 10, metrics);
        labelPaint = new Paint();
        labelPaint.setTypeface(AppTypefaces.secondary);
        labelPaint.setAntiAlias(true);
        labelPaint.setTextSize(TypedValue.applyDimension(1, 12, metrics));
        labelPaint.setColor(context.getColor(R.color.components_ttc));
        tickPaint = new Paint();
        tickPaint.setAntiAlias(true);
        tickPaint.setStrokeWidth(getResources().getDimensionPixelSize(R.dimen.bar_thickness));
        tickPaint.setColor(getResources().getColor(R.color.animation_bar));
        selectionPaint = new Paint();
        selectionPaint.setStyle(Paint.Style.FILL);
        selectionPaint.setAntiAlias(true);
        selectionPaint.setColor(getResources().getColor(R.color.animation_bar_selected));
        axisPaint = new Paint();
        axisPaint.setStyle(Paint.Style.FILL);
        axisPaint.setAntiAlias(true);
        axisPaint.setColor(getResources().getColor(R.color.divider_color));
        rangePaint = new Paint();
        rangePaint.setStyle(Paint.Style.FILL);
        rangePaint.setAntiAlias(true);
        rangePaint.setColor(getResources().getColor(R.color.divider_color));
        // Runs while viewHeight is still 0, which gives negative positions until onSizeChanged
        // recomputes them.
        updateLayoutMetrics();
        setBackgroundResource(R.color.my_open_layers_blue);
    }

    public final void updateLayoutMetrics() {
        var metrics = getResources().getDisplayMetrics();
        float smallPadding = TypedValue.applyDimension(1, 5, metrics);
        float mediumPadding = TypedValue.applyDimension(1, 10, metrics);
        float largePadding = TypedValue.applyDimension(1, 12, metrics);
        // The min always picks the first term when the padding is positive, so the bar sits 25 dp
        // above the bottom. For example, at density 2.0 and a height of 200 px, barY is 150,
        // dateLabelY is 130 and timeLabelY is 106. onDraw puts hour text on dateLabelY and day
        // dates on timeLabelY.
        barY = Math.min(viewHeight - smallPadding * 3, viewHeight) - mediumPadding;
        dateLabelY = barY - mediumPadding;
        timeLabelY = dateLabelY - largePadding;
    }

    public void setOnAnimationBarChangeListener(OnAnimationBarChangeListener listener) {
        onAnimationBarChangeListener = listener;
    }

    public final float timeToX(final long timestamp) {
        // Maps a time to x with the selection's midpoint at the view's centre. For example, with
        // width 400, midpoint 12:00 and 35000 ms per pixel, 12:35 maps to 200 + 2100000 / 35000 =
        // 260.
        long center = (selectionStart + selectionEnd) / 2;
        return (float) (viewWidth / 2 + (timestamp - center) / (double) millisPerPixel);
    }

    public final void setSelection(long startTime, long endTime, boolean syncMap) {
        // Start is clamped into [minTime, maxTime]. End is clamped separately, into [minTime +
        // visibleDuration, maxTime], so callers pass start plus visibleDuration to keep the width.
        selectionStart = Math.min(maxTime, Math.max(minTime, startTime));
        selectionEnd = Math.min(maxTime, Math.max(minTime + visibleDuration, endTime));

        if (onAnimationBarChangeListener != null) {
            long finalStartTime = selectionStart;
            long finalEndTime = selectionEnd;

            // Any listener set must be a MapAnimationBarListener, because it is cast here to reach
            // its fragment.
            var callback = (MapAnimationBarListener) onAnimationBarChangeListener;
            CrowdsourcingMapFragment mapFragment = callback.fragment;
            // With syncMap false, the new window is written to the fragment's view model time
            // range; both callers in this class pass false.
            if (!syncMap) {
                var mapModel = mapFragment.getViewModel();
                mapModel.timeRange.update(null, new TimeRange(finalStartTime, finalEndTime));
            }
        }

        // Computed after the fields change, so both edges are measured around the new centre.
        var range = new Pair<>(timeToX(selectionStart), timeToX(selectionEnd));
        rangeSubject.publish(range);

        invalidate();
    }

    @Override
    public final void computeScroll() {
        if (scroller.computeScrollOffset()) {
            // The scroller's x is a pixel offset from minTime, the same measure the fling starts
            // from, so multiplying by millisPerPixel turns it back into a start time.
            long time = minTime + scroller.getCurrX() * millisPerPixel;
            setSelection(time, time + visibleDuration, false);
            // Requests another frame so computeScroll keeps running until the fling ends.
            postInvalidateOnAnimation();
        }
    }

    @Override
    public final void onDraw(Canvas canvas) {
        // Calculate time range for the labels
        long startTime = selectionStart - (int) (viewWidth * 0.6) * millisPerPixel;
        // Extends 0.6 view widths beyond each selection edge, then truncates to the whole hour so
        // the loop lands on hour marks. The end gets one extra hour to make up for the truncation.
        Calendar calendar = calendarHolder.calendar;
        calendar.setTimeInMillis(startTime);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        startTime = calendar.getTimeInMillis();

        long endTime = selectionEnd + (int) (viewWidth * 0.6) * millisPerPixel;
        calendar = calendarHolder.calendar;
        calendar.setTimeInMillis(endTime);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        endTime = calendar.getTimeInMillis() + 60 * 60 * 1000L;

        // Draw labels and ticks
        for (long time = startTime; time <= endTime; time += 60 * 60 * 1000L) {
            // Reuses the shared calendar to find this hour's local midnight; the time equals that
            // midnight only at the start of a day.
            Calendar cal = calendarHolder.calendar;
            cal.setTimeInMillis(time);
            cal.set(Calendar.MINUTE, 0);
            cal.set(Calendar.SECOND, 0);
            cal.set(Calendar.MILLISECOND, 0);
            cal.set(Calendar.HOUR_OF_DAY, 0);
            long midnight = cal.getTimeInMillis();

            var paint = labelPaint;
            var tickPaint = this.tickPaint;
            var tickLength = this.tickLength;

            if (time == midnight) {
                // Draw date label at midnight
                if (time >= minTime && time < maxTime) {
                    // Date labels appear only inside [minTime, maxTime), while the midnight tick
                    // is drawn for any time.
                    String dateStr = " " + DateFormatter.formatDayDate(time);
                    canvas.drawText(dateStr, timeToX(time), timeLabelY, paint);
                }
                // The day tick runs from above the date row down to the bar, longer than the
                // hourly ticks.
                canvas.drawLine(timeToX(time), timeLabelY - tickLength, timeToX(time), barY, tickPaint);
            }

            // Draw time label
            if (time >= minTime && time < maxTime) {
                String timeStr = " " + DateFormatter.formatTime(time);
                canvas.drawText(timeStr, timeToX(time), dateLabelY, paint);
            }

            // Hour tick, from two tick lengths above the bar to half a tick below it.
            canvas.drawLine(timeToX(time),
                    barY - tickLength * 2f,
                    timeToX(time),
                    barY + tickLength / 2f,
                    tickPaint);

            // Draw small ticks for 15 min intervals
            for (int i = 1; i <= 3; i++) {
                // Marks at 15, 30 and 45 minutes past the hour, half a tick above and below the
                // bar.
                long subTime = time + i * 15 * 60 * 1000L;
                canvas.drawLine(timeToX(subTime),
                        barY - tickLength / 2f,
                        timeToX(subTime),
                        barY + tickLength / 2f,
                        tickPaint);
            }
        }

        // Draw main time bar
        canvas.drawRect(0, barY - axisThickness / 2f,
                viewWidth, barY + axisThickness / 2f, axisPaint);

        // Draw range bar
        canvas.drawRect(timeToX(minTime), barY - rangeBarThickness / 2f,
                timeToX(maxTime), barY + rangeBarThickness / 2f, rangePaint);

        // Draw selection bar
        canvas.drawRect(timeToX(selectionStart), barY - rangeBarThickness / 2f,
                timeToX(selectionEnd), barY + rangeBarThickness / 2f, selectionPaint);

        // Draw selection markers
        canvas.drawLine(timeToX(selectionStart), 0, timeToX(selectionStart), viewHeight, selectionPaint);
        // The selection edges are drawn last and span the full view height, so they appear over
        // the bars and ticks.
        canvas.drawLine(timeToX(selectionEnd), 0, timeToX(selectionEnd), viewHeight, selectionPaint);
    }

    @Override
    public final void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Layout positions depend on the height, so they are recomputed after the new size is
        // stored.
        viewWidth = w;
        viewHeight = h;
        updateLayoutMetrics();
    }

    @Override
    public final boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // A new touch stops any running fling, so the drag starts from the current
                // selection.
                if (!scroller.isFinished()) {
                    scroller.abortAnimation();
                }
                // The tracker is obtained once and cleared on later touches. MOVE and UP use it
                // without a check, so they rely on an earlier DOWN having created it.
                if (velocityTracker == null) {
                    velocityTracker = VelocityTracker.obtain();
                } else {
                    velocityTracker.clear();
                }
                velocityTracker.addMovement(event);
                lastTouchX = event.getX();
                activePointerId = event.getPointerId(0);
                break;
            case MotionEvent.ACTION_MOVE:
                float dx = event.getX() - lastTouchX;
                // Negated so that dragging right moves the selection earlier. For example, dx = 10
                // px at 35000 ms per pixel shifts it by -350000 ms.
                long deltaMillis = (long) (-dx * millisPerPixel);
                // Both ends are computed from the current start, so the window stays
                // visibleDuration wide before clamping.
                setSelection(selectionStart + deltaMillis, selectionStart + deltaMillis + visibleDuration, false);
                invalidate();
                lastTouchX = event.getX();
                velocityTracker.addMovement(event);
                break;
            case MotionEvent.ACTION_UP:
                // Velocity is in pixels per second, capped at the platform's maximum fling speed.
                velocityTracker.computeCurrentVelocity(1000, maxFlingVelocity);
                int velocityX = (int) velocityTracker.getXVelocity(activePointerId);
                // Only a release faster than the minimum fling speed starts inertial scrolling.
                // The fling starts at the selection's pixel offset from minTime, runs with the
                // velocity negated to match the drag direction, and is bounded by 0 and the range
                // width in pixels. With the default maxTime, the double-to-int cast of that width
                // saturates at Integer.MAX_VALUE.
                if (Math.abs(velocityX) > minFlingVelocity) {
                    // Use OverScroller to fling
                    scroller.fling(
                            (int) ((1d * (selectionStart - minTime)) / millisPerPixel),
                            0,
                            -velocityX,
                            0,
                            0,
                            (int) ((1d * (maxTime - minTime)) / millisPerPixel),
                            0,
                            0,
                            0,
                            viewHeight / 2
                    );
                    postInvalidateOnAnimation();
                }
                break;
        }
        // Returns true for every event, so this view receives the whole gesture.
        return true;
    }

    /**
     * Declares no methods; setSelection casts any instance to MapAnimationBarListener.
     */
    public interface OnAnimationBarChangeListener {
    }

    /**
     * Holds one calendar in the Zurich zone that onDraw reuses for every hour rounding, so labels
     * and midnight checks follow Zurich local time.
     */
    public static final class CalendarHolder {
        public final GregorianCalendar calendar = new GregorianCalendar();

        public CalendarHolder() {
            calendar.setTimeZone(DateFormatter.ZURICH_ZONE);
        }
    }
}
