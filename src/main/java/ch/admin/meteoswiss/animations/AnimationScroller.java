/*
 * Draws a horizontal time ruler for an animation and lets the user scrub it, fling it, or let a
 * timer advance it. Time and screen x are linked by a fixed millisPerPixel, with curTime always at
 * the horizontal centre. layoutLines computes the vertical positions of the bar, labels and data
 * lines, and onDraw uses them to paint hour ticks, sections and data lines. Touch drags and
 * OverScroller flings (read back in computeScroll) and the TimeStepExecutor callback while
 * animating all move time through setTime. setTime clamps to the boundaries and notifies the
 * listener.
 */
package ch.admin.meteoswiss.animations;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.AnimatedVectorDrawable;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ImageView;
import android.widget.OverScroller;

import androidx.lifecycle.MutableLiveData;

import ch.admin.meteoswiss.R;
import ch.admin.meteoswiss.shared.map.Section;

import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.TimeZone;

import unnamed.AppTypefaces;
import unnamed.DateFormatter;

public class AnimationScroller extends View {
    /**
     * Allowed time range in epoch millis; setTimeAndNotify clamps curTime into it, and sections
     * and labels outside it are not drawn.
     */
    private long leftBoundary = 0;
    private long rightBoundary = Long.MAX_VALUE;
    /**
     * Epoch millis splitting past from future; sections are coloured by which side they lie on,
     * and a circle marks it on the bar.
     */
    private long pastFutureSwitch = 0;
    /**
     * Time shown at the view's horizontal centre; every x coordinate is derived from it via
     * timeToX.
     */
    private long curTime;
    private int width, height;
    private final DateHelper dateHelper = new DateHelper();
    private float touchX;
    private int mActivePointerId;
    private float barY, timeLabelY, dateLabelY;


    /**
     * While true, computeScroll asks timeStepExecutor for the next time each frame and ignores the
     * scroller.
     */
    private boolean animationRunning;
    /**
     * Wall-clock millis of the last animation frame; 0 after stopAnimation, which makes the next
     * frame's gap exceed 2000 and be treated as 0.
     */
    private long animationLastRun;

    /**
     * Fixed at construction from screen density, so one pixel always spans the same time slice for
     * this view.
     */
    private final long millisPerPixel;

    public void setTimeStepExecutor(TimeStepExecutor timeStepExecutor) {
        this.timeStepExecutor = timeStepExecutor;
    }

    private TimeStepExecutor timeStepExecutor;

    private final float barSize;
    private final float smallBarSize;
    private final float smallLineHeight;

    private final Paint lineLabelPaint, linePaint;
    private final float lineLabelPaddingLeft;
    private final float lineLabelPaddingRight;

    private final Paint section_future_loaded_paint, section_past_loaded_paint, section_past_unloaded_paint, section_future_unloaded_paint;
    private final Paint dataLineActivePaint;
    private final Paint circlePaint;
    private final Paint timePaint;
    private final Paint lineLabelBackgroundPaint;

    private final OverScroller mScroller;
    private final int mMinimumVelocity;
    private final int mMaximumVelocity;

    private VelocityTracker mVelocityTracker;

    private final List<AnimationScrollerDataLine> dataLines = new LinkedList<>();
    /**
     * Vertical centre of each data line, rebuilt by layoutLines and read by onDraw.
     */
    private final Map<AnimationScrollerDataLine, Float> dataLineYs = new HashMap<>();
    /**
     * Height that layoutLines reports as needed to fit the labels and lines; set on every layout,
     * so setValue must run on the main thread.
     */
    private final MutableLiveData<Integer> requiredHeight = new MutableLiveData<>();

    /**
     * Copies the given entries into the internal list, then re-lays out and redraws.
     */
    public void setDataLines(List<AnimationScrollerDataLine> dataLineList) {
        dataLines.clear();
        dataLines.addAll(dataLineList);
        refresh();
    }

    /**
     * Kept by reference; while null, onDraw draws no sections and no hour or day labels. Does not
     * redraw on its own.
     */
    public void setSections(List<? extends Section> sections) {
        this.sections = sections;
    }

    private List<? extends Section> sections;
    private OnAnimationBarChangeListener listener;
    private ImageView playButton;

    public AnimationScroller(Context ctx, AttributeSet attrs) {
        super(ctx, attrs);

        DisplayMetrics dm = ctx.getResources().getDisplayMetrics();
        // Example: density 2 gives 70000 / 2 = 35000 ms per pixel, so one hour spans about 103 px.
        millisPerPixel = (long)(MILLIS_PER_INCH / dm.density);

        mScroller = new OverScroller(ctx);
        mScroller.setFriction(0.01f);

        final ViewConfiguration configuration = ViewConfiguration.get(ctx);
        mMinimumVelocity = configuration.getScaledMinimumFlingVelocity();
        mMaximumVelocity = configuration.getScaledMaximumFlingVelocity();

        barSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 4, dm);
        smallBarSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 2, dm);
        smallLineHeight = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 10, dm);

        timePaint = new Paint();
        AppTypefaces.applyTypeface(timePaint);
        timePaint.setAntiAlias(true);
        timePaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12, dm));
        timePaint.setColor(ctx.getColor(R.color.timeText));

        lineLabelPaint = new Paint(timePaint);
        lineLabelPaint.setColor(ctx.getColor(R.color.text_on_primary));

        linePaint = new Paint();
        linePaint.setAntiAlias(true);
        linePaint.setStrokeWidth(getResources().getDimensionPixelSize(R.dimen.stroke_width));
        linePaint.setColor(getResources().getColor(R.color.stroke_on_section_bar));

        lineLabelBackgroundPaint = new Paint();
        lineLabelBackgroundPaint.setColor(ctx.getColor(R.color.lineLabel));
        lineLabelBackgroundPaint.setStyle(Paint.Style.FILL);

        lineLabelPaddingLeft = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 1, dm);
        lineLabelPaddingRight = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 4, dm);

        section_future_loaded_paint = new Paint();
        section_future_loaded_paint.setStyle(Paint.Style.FILL);
        section_future_loaded_paint.setAntiAlias(true);
        section_future_loaded_paint.setColor(getResources().getColor(R.color.section_future_loaded));

        section_past_loaded_paint = new Paint();
        section_past_loaded_paint.setStyle(Paint.Style.FILL);
        section_past_loaded_paint.setAntiAlias(true);
        section_past_loaded_paint.setColor(getResources().getColor(R.color.section_past_loaded));

        section_past_unloaded_paint = new Paint();
        section_past_unloaded_paint.setStyle(Paint.Style.FILL);
        section_past_unloaded_paint.setAntiAlias(true);
        section_past_unloaded_paint.setColor(getResources().getColor(R.color.section_past_unloaded));


        section_future_unloaded_paint = new Paint();
        section_future_unloaded_paint.setStyle(Paint.Style.FILL);
        section_future_unloaded_paint.setAntiAlias(true);
        section_future_unloaded_paint.setColor(getResources().getColor(R.color.section_past_unloaded));

        dataLineActivePaint = new Paint();
        dataLineActivePaint.setStyle(Paint.Style.FILL);
        dataLineActivePaint.setAntiAlias(true);

        circlePaint = new Paint();
        circlePaint.setStyle(Paint.Style.STROKE);
        circlePaint.setAntiAlias(true);
        circlePaint.setStrokeWidth(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 1, getResources().getDisplayMetrics()));
        circlePaint.setColor(getResources().getColor(R.color.center));

        // Runs with height still 0 and no data lines; the real layout happens once onSizeChanged
        // supplies the size.
        layoutLines();
        setBackgroundResource(R.color.background);
    }

    /**
     * Stacks data lines upward from the bottom edge, then places the bar, time labels and date
     * labels above them. Example at density 1 with height 200 and two lines, the last active:
     * 200-5-3 = 192 for it, 189-5 = 184 for the first; barY = min(185, 184)-10 = 174, timeLabelY =
     * 164, dateLabelY = 152, required height = 200-(152-12) = 60.
     */
    public final void layoutLines() {
        final float space = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 5, getResources().getDisplayMetrics());
        final float space_small = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 10, getResources().getDisplayMetrics());
        final float space_big = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12, getResources().getDisplayMetrics());

        float yRunning;
        dataLineYs.clear();

        yRunning = height;
        // Iterates from the last line so that later lines end up lower; active lines get an extra
        // 0.6 space above and below for their label.
        for (int i = dataLines.size() - 1; i >= 0; i--) {
            AnimationScrollerDataLine dataLine = dataLines.get(i);
            yRunning -= space;
            if (dataLine.isActive()) {
                yRunning = (float) (yRunning - space * 0.6);
            }

            dataLineYs.put(dataLine, yRunning);
            if (dataLine.isActive()) {
                yRunning = (float) (yRunning - space * 0.6);
            }
        }
        // Keeps the bar at least 3 spaces above the bottom even with no data lines.
        barY = Math.min(height - 3 * space, yRunning) - space_small;
        timeLabelY = barY - space_small;
        dateLabelY = timeLabelY - space_big;

        // Distance from the topmost element (date label plus its spacing) to the bottom edge.
        int requiredHeight = this.height - (int)(dateLabelY - space_big);
        this.requiredHeight.setValue(requiredHeight);
    }

    private static final long MILLIS_PER_INCH = 70 * 1000;

    /**
     * Example: width 1080, 35000 ms per pixel, time one hour after curTime gives 3600000/35000 +
     * 540 ≈ 642.9.
     */
    public final float timeToX (long time) {
        return  (float)(( (time - curTime) * 1.0 / millisPerPixel) + width / 2);
    }

    public final void refresh () {
        layoutLines();
        invalidate();
    }

    @Override
    public final void computeScroll() {
        if(animationRunning) {
            long now = System.currentTimeMillis();
            long offset = now - animationLastRun;
            // A gap over two seconds, including the first frame after a stop when animationLastRun
            // is 0, is treated as no elapsed time so playback does not jump.
            if (offset > 2000) {
                offset = 0;
            }

            // A null result leaves the time unchanged. timeStepExecutor must be set before
            // startAnimation, as it is dereferenced without a check.
            Long newTime = timeStepExecutor.nextTime(offset);
            if (newTime != null) {
                setTime(newTime);
            }

            animationLastRun = now;
            postInvalidateOnAnimation();
        } else {
            if (mScroller.computeScrollOffset()) {
                // The fling runs in pixels measured from leftBoundary (see ACTION_UP), so this
                // converts back to a time.
                long x = mScroller.getCurrX();
                setTime(leftBoundary + x * millisPerPixel);
                postInvalidateOnAnimation();
            }
        }
    }

    public final boolean isAnimationRunning() { return animationRunning; }

    /** Set the time, clamped to the boundaries, and notify the listener that the time changed. */
    public final void setTimeAndNotify(long time, boolean predefined) {
        // Example: bounds 1000..5000 and time 7000 give 5000. The listener is notified even when
        // the value did not change.
        curTime = Math.min(rightBoundary, Math.max(leftBoundary, time));

        if (listener != null) {
            listener.onTimeChanged2(curTime, predefined);
        }
    }

    public final void setBoundaries(long leftBoundary, long rightBoundary, long pastFutureSwitch) {
        this.leftBoundary = leftBoundary;
        this.rightBoundary = rightBoundary;
        this.pastFutureSwitch = pastFutureSwitch;
        // Re-clamps the current time into the new range and notifies the listener with predefined
        // false.
        setTime(curTime);
        invalidate();
    }

    public final void startAnimation() {
        // Swaps and starts the play-to-pause drawable only on an actual transition. playButton
        // must be set first.
        if(!animationRunning) {

            AnimatedVectorDrawable playPauseDrawable = (AnimatedVectorDrawable) getResources().getDrawable(R.drawable.avd_play_pause2, null);
            playButton.setImageDrawable(playPauseDrawable);
            playPauseDrawable.start();
        }
        animationRunning = true;
        invalidate();
    }

    /** Returns the minimum required height to layout the view correctly **/
    public MutableLiveData<Integer> getRequiredMinimumHeight () {
        return requiredHeight;
    }

    public long getTime() {
        return curTime;
    }

    public final void stopAnimation() {
        if(animationRunning) {
            AnimatedVectorDrawable playPauseDrawable = (AnimatedVectorDrawable) getResources().getDrawable(R.drawable.avd_pause_play2);
            playButton.setImageDrawable(playPauseDrawable);
            playPauseDrawable.start();
        }
        animationRunning = false;
        // Reset so the next run's first frame uses a zero step, as in computeScroll.
        animationLastRun = 0L;

        if (!mScroller.isFinished()) {
            mScroller.abortAnimation();
        }

        invalidate();
    }

    @Override
    public final void onDraw(Canvas canvas) {
        // Covers 0.6 of the width on each side of centre, a bit beyond the visible half-width, so
        // ticks just off screen are still drawn.
        long startTime = curTime - (int)(width * 0.6) * millisPerPixel;

        // Rounded down to the start of its hour in Zurich time; endTime likewise plus one hour, so
        // the loop below steps over whole hours.
        long startHour = DateHelper.truncateToMinute(dateHelper, startTime);

        long endTime = curTime + (int)(width * 0.6) * millisPerPixel;

        endTime = DateHelper.truncateToMinute(dateHelper, endTime) + 60 * 60 * 1000;

        for (long i = startHour; i <= endTime; i += 60 * 60 * 1000) {

            // At midnight, add the day label and a tall line reaching from above the date label
            // down to the bar.
            if (i == DateHelper.startOfDay(dateHelper, i)) {
                if(sections != null && i >= leftBoundary && i < rightBoundary) {
                    canvas.drawText(" " + DateFormatter.formatDayDate(i), timeToX(i), dateLabelY, timePaint);
                }
                canvas.drawLine(timeToX(i), dateLabelY - smallLineHeight, timeToX(i), barY, linePaint);
            }

            if(sections != null && i >= leftBoundary && i < rightBoundary) {
                canvas.drawText(" " + DateFormatter.formatTime(i), timeToX(i), timeLabelY, timePaint);
            }

            canvas.drawLine(timeToX(i), barY - smallLineHeight * 2, timeToX(i), barY + smallLineHeight / 2, linePaint);

            // Quarter-hour ticks at 15, 30 and 45 minutes past each hour.
            for (int j = 1; j <= 3; j++) {
                long time = i + j * 15 * 60 * 1000;
                canvas.drawLine(timeToX(time), barY - smallLineHeight / 2, timeToX(time), barY + smallLineHeight / 2, linePaint);
            }
        }

        // Thin full-width base bar that the section rectangles are drawn over.
        canvas.drawRect(0, barY - smallBarSize / 2, width, barY + smallBarSize / 2, section_past_unloaded_paint);

        // draw section
        if(sections != null) {
            for (Section section : sections) {
                // Skips sections lying wholly outside the drawn time window or the allowed
                // boundaries.
                if (section.getEnd() < startHour ||
                        section.getEnd() <= leftBoundary ||
                        section.getStart() > endTime ||
                        section.getStart() >= rightBoundary ) {
                    continue;
                }

                // A section counts as crossing when its start is at or before the switch and its
                // end at or after it.
                if (section.getEnd() >= pastFutureSwitch && section.getStart() <= pastFutureSwitch) {
                    // section crosses barrier, draw past and future part with different color

                    if (section instanceof LoadableSection && ((LoadableSection) section).areRequiredLayersLoaded()) {
                        canvas.drawRect(timeToX(section.getStart()), barY - barSize / 2, timeToX(pastFutureSwitch), barY + barSize / 2, section_past_loaded_paint);
                        canvas.drawRect(timeToX(pastFutureSwitch), barY - barSize / 2, timeToX(section.getEnd()), barY + barSize / 2, section_future_loaded_paint);
                    } else {
                        canvas.drawRect(timeToX(section.getStart()), barY - barSize / 2, timeToX(pastFutureSwitch), barY + barSize / 2, section_past_unloaded_paint);
                        canvas.drawRect(timeToX(pastFutureSwitch), barY - barSize / 2, timeToX(section.getEnd()), barY + barSize / 2, section_future_unloaded_paint);
                    }
                } else {
                    Paint p;
                    if( section.getStart() >= pastFutureSwitch) {
                        if (section instanceof SectionImpl && ((SectionImpl) section).areRequiredLayersLoaded()) {
                            p = section_future_loaded_paint;
                        } else {
                            p = section_future_unloaded_paint;
                        }
                    } else if (section instanceof LoadableSection && ((LoadableSection) section).areRequiredLayersLoaded()) {
                        p = section_past_loaded_paint;
                    } else {
                        p = section_past_unloaded_paint;
                    }

                    canvas.drawRect(timeToX(section.getStart()), barY - barSize / 2, timeToX(section.getEnd()), barY + barSize / 2, p);
                }
            }
        }


        // Each data line is a thin bar from its start to its end time with small end caps,
        // coloured by its own colour when active and grey otherwise.
        for (Map.Entry<AnimationScrollerDataLine, Float> entry : dataLineYs.entrySet()) {
            AnimationScrollerDataLine dataLine = entry.getKey();
            float y = entry.getValue();

            dataLineActivePaint.setColor(dataLine.getColor());
            float x1 = timeToX(dataLine.getStartTime());
            float x2 = timeToX(dataLine.getEndTime());

            canvas.drawRect(x1, y - smallBarSize * 0.5f, timeToX(dataLine.getEndTime()), y + smallBarSize * 0.5f, dataLine.isActive() ? dataLineActivePaint : section_past_unloaded_paint);
            canvas.drawRect(x1 - smallBarSize * 0.5f, y - smallBarSize, x1, y + smallBarSize, dataLine.isActive() ? dataLineActivePaint : section_past_unloaded_paint);
            canvas.drawRect(x2 - 0.5f * smallBarSize, y - smallBarSize, x2, y + smallBarSize, dataLine.isActive() ? dataLineActivePaint : section_past_unloaded_paint);

            if(dataLine.isActive()) {
                float labelWidth =  lineLabelPaint.measureText(dataLine.getLabel()) + lineLabelPaddingLeft + lineLabelPaddingRight;
                // The label is pinned to the right edge of the view but kept within the line.
                // Example: width 1080, label 60 wide, x1 200, x2 900: 1020 ≥ 900, so it starts at
                // 900.
                float labelX = this.width - labelWidth;

                if (labelX <= x1) {
                    labelX = x1;
                } else if (labelX >= x2) {
                    labelX = x2;
                }

                // Paint.ascent is negative, so y_up is minus half the text height; the text
                // baseline sits half a text height below the line centre.
                float y_up = lineLabelPaint.ascent() / 2;

                canvas.drawRect(labelX, y - y_up, labelX + labelWidth, y + y_up, lineLabelBackgroundPaint);
                canvas.drawText(dataLine.getLabel(), labelX + lineLabelPaddingLeft, y - y_up, lineLabelPaint);
            }
        }

        // Circle marks the past/future switch on the bar.
        canvas.drawCircle(timeToX(pastFutureSwitch), barY, barSize / 2, circlePaint);
        // The centre line takes the past or future colour depending on which side of the switch
        // the current time is.
        Paint p = (curTime < pastFutureSwitch) ? section_past_loaded_paint : section_future_loaded_paint;
        canvas.drawLine(width / 2, 0, width / 2, height, p);
    }

    @Override
    public final void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);

        width = w;
        height = h;

        // Re-runs layout because every vertical position is derived from the height.
        layoutLines();
    }

    @Override
    public final boolean onTouchEvent(MotionEvent event) {
        final int action = event.getAction();

        switch (action) {
            case MotionEvent.ACTION_DOWN: {
                // A touch stops any fling and the timed animation so the finger has sole control.
                if (!mScroller.isFinished()) {
                    mScroller.abortAnimation();
                }
                stopAnimation();
                if (mVelocityTracker == null) {
                    mVelocityTracker = VelocityTracker.obtain();
                } else {
                    mVelocityTracker.clear();
                }
                mVelocityTracker.addMovement(event);

                touchX = event.getX();
                mActivePointerId = event.getPointerId(0);
                break;
            }


            case MotionEvent.ACTION_MOVE: {
                // Dragging left gives a positive offset and moves forward in time. Example: 10 px
                // left at 35000 ms per pixel adds 350000 ms.
                long offset = (long)((touchX - event.getX()) * millisPerPixel);
                long time = curTime + offset;

                setTime(time);
                invalidate();

                touchX = event.getX();
                mVelocityTracker.addMovement(event);
                break;
            }

            case MotionEvent.ACTION_UP: {

                final VelocityTracker velocityTracker = mVelocityTracker;
                // Velocity in pixels per second, capped at the system maximum fling velocity.
                velocityTracker.computeCurrentVelocity(1000, mMaximumVelocity);
                int initialVelocity = (int) velocityTracker.getXVelocity(mActivePointerId);

                if ((Math.abs(initialVelocity) > mMinimumVelocity)) {
                    // Flings in pixel space from 0 (leftBoundary) to the pixel width of the
                    // allowed range, with velocity negated to match the drag direction;
                    // computeScroll turns the scroller position back into time.
                    mScroller.fling((int) ((curTime - leftBoundary) * 1.0 / millisPerPixel), 0,
                            -initialVelocity,
                            0, 0,
                            (int) ((rightBoundary - leftBoundary) * 1.0 / millisPerPixel), 0,
                            0, 0, height / 2);

                    postInvalidateOnAnimation();
                }
                break;
            }
        }

        return true;
    }

    public void setOnAnimationBarChangeListener(OnAnimationBarChangeListener listener) {
        this.listener = listener;
    }

    public void setTime(long time) {
        setTimeAndNotify(time, false);
    }

    public void setPlayButton(ImageView playButton) {
        this.playButton = playButton;
    }

    public interface OnAnimationBarChangeListener {
        void onTimeChanged2(long time, boolean predefined);
    }

    public interface TimeStepExecutor {
        Long nextTime(long diffMillis);
    }

    /**
     * Wraps one Calendar in the Europe/Zurich time zone, so hour and day lines follow Zurich time
     * whatever the device zone. The Calendar is mutated on every call.
     */
    public static class DateHelper {
        private final Calendar cal;

        public DateHelper() {
            cal = new GregorianCalendar();
            cal.setTimeZone(TimeZone.getTimeZone("Europe/Zurich"));
        }

        /**
         * Returns midnight of the given instant's Zurich day; onDraw compares this with an hour to
         * detect day starts.
         */
        public static long startOfDay(DateHelper dateHelper, long time) {
            Calendar cal = dateHelper.cal;
            cal.setTimeInMillis(time);
            cal.set(Calendar.MINUTE, 0);
            cal.set(Calendar.SECOND, 0);
            cal.set(Calendar.MILLISECOND, 0);
            cal.set(Calendar.HOUR_OF_DAY, 0);

            return cal.getTimeInMillis();
        }

        /**
         * Zeroes minutes, seconds and millis, giving the start of the instant's hour in Zurich
         * time.
         */
        public static long truncateToMinute(DateHelper dateHelper, long time) {
            Calendar cal = dateHelper.cal;
            cal.setTimeInMillis(time);
            cal.set(Calendar.MINUTE, 0);
            cal.set(Calendar.SECOND, 0);
            cal.set(Calendar.MILLISECOND, 0);

            return cal.getTimeInMillis();
        }
    }
}
