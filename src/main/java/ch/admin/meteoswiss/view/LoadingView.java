/*
 * Three-bar loading indicator that redraws itself about every 15ms while attached and visible. The
 * ticker reposts itself as long as running is true. Attaching or becoming visible starts it, and
 * detaching or hiding stops it. onDraw derives one phase from the clock and gives each bar the
 * same fade-in, hold, fade-out alpha curve with a different lead, so the fade sweeps across the
 * bars. Each bar is filled in the background colour first and then in the foreground colour at the
 * computed alpha.
 */
package ch.admin.meteoswiss.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

public class LoadingView extends View {

    public final int frameDelay = 15;
    public final int period = 100;

    public final Paint foregroundPaint;
    public final Paint backgroundPaint;

    public final Rect clipBounds;
    public final int barWidth;

    public float centerX;

    /**
     * -1 means not started, and onDraw draws nothing until attaching or a visibility change sets
     * it.
     */
    public long startTime = -1;
    public boolean running;

    public int getBackgroundColor() {
        return 0xff6691a0;
    }

    public int getForegroundColor() {
        return 0xffd6e2e6;
    }

    public final Runnable ticker = new Runnable() {
        @Override
        public final void run() {
            LoadingView.this.invalidate();
            if (LoadingView.this.running) {
                postDelayed(ticker, frameDelay);
            }
        }
    };

    public LoadingView(final Context context, final AttributeSet attrs) {
        super(context, attrs);

        barWidth = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 3, getResources().getDisplayMetrics());

        foregroundPaint = new Paint();
        foregroundPaint.setColor(getForegroundColor());
        foregroundPaint.setStyle(Paint.Style.FILL);
        foregroundPaint.setAntiAlias(true);

        backgroundPaint = new Paint();
        backgroundPaint.setColor(getBackgroundColor());
        backgroundPaint.setStyle(Paint.Style.FILL);
        backgroundPaint.setAntiAlias(true);

        clipBounds = new Rect();
    }

    @Override
    public final void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (getVisibility() == VISIBLE) {
            startTime = 0;
            if (!running) {
                running = true;
                // Removing before posting keeps only one ticker queued.
                removeCallbacks(ticker);
                post(ticker);
                requestLayout();
            }
        }
    }

    @Override
    public final void onDetachedFromWindow() {
        running = false;
        removeCallbacks(ticker);
        super.onDetachedFromWindow();
    }

    @Override
    public final void onDraw(final Canvas canvas) {
        if (startTime == -1) {
            return;
        }

        final Rect rect = this.clipBounds;
        canvas.getClipBounds(rect);

        // startTime is 0 once drawing starts, so the phase follows the wall clock in steps of
        // 1.5ms.
        double speed = (System.currentTimeMillis() - startTime) / 1.5;

        // One cycle is period*2 + 512*2 = 1224 units long.
        final int intTime = (int) (speed % (period * 2 + 512 * 2));

        // Leads of 128 and 64 put the left bar furthest along the curve, then the middle bar, then
        // the right one.
        setPaintAlpha((intTime + 128) % (period * 2 + 512 * 2));
        canvas.drawRect(centerX - barWidth * 2.0f, rect.top, centerX - barWidth * 1.0f, rect.bottom, backgroundPaint);
        canvas.drawRect(centerX - barWidth * 2.0f, rect.top, centerX - barWidth * 1.0f, rect.bottom, foregroundPaint);

        setPaintAlpha((intTime + 64) % (period * 2 + 512 * 2));
        canvas.drawRect(centerX - barWidth * 0.5f, rect.top, centerX + barWidth * 0.5f, rect.bottom, backgroundPaint);
        canvas.drawRect(centerX - barWidth * 0.5f, rect.top, centerX + barWidth * 0.5f, rect.bottom, foregroundPaint);

        setPaintAlpha(intTime);
        canvas.drawRect(centerX + barWidth * 1.0f, rect.top, centerX + barWidth * 2.0f, rect.bottom, backgroundPaint);
        canvas.drawRect(centerX + barWidth * 1.0f, rect.top, centerX + barWidth * 2.0f, rect.bottom, foregroundPaint);
    }

    @Override
    public final void onSizeChanged(final int w, final int h, final int oldw, final int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        centerX = w / 2.0f;
    }

    @Override
    public final void onVisibilityChanged(final View changedView, final int visibility) {
        super.onVisibilityChanged(changedView, visibility);
        if (visibility == View.VISIBLE) {
            startTime = 0;
            if (!running) {
                running = true;
                removeCallbacks(ticker);
                post(ticker);
                requestLayout();
            }
        } else {
            running = false;
            removeCallbacks(ticker);
        }
    }

    /**
     * Maps a phase in 0..1223 to an alpha: 0..255 ramps up, up to 612 holds 255, up to 867 ramps
     * down as 868 minus the phase (e.g. 700 gives 168), and after that stays 0.
     */
    public void setPaintAlpha(int intTime) {
        if (intTime < 256) { // fade in
            foregroundPaint.setAlpha(intTime);
        } else if (intTime <= (period + 512)) { // hold
            foregroundPaint.setAlpha(255);
        } else if (intTime < (period + 256 + 512)) { // fade out
            foregroundPaint.setAlpha(period + 256 + 512 - intTime);
        } else {
            foregroundPaint.setAlpha(0);
        }
    }
}
