/*
 * A FrameLayout that strokes a rectangle just inside its bounds, in a divider-thick,
 * non-antialiased paint. setOutlineColor sets the paint color; the transparent color also turns
 * drawing off through hideOutline, and the constructor starts in that hidden state.
 */
package ch.admin.meteoswiss.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import drawing.PaintBuilder;

import ch.admin.meteoswiss.R;

/**
 * Warning: Does not support padding properly
 */
public class OutlineFrameLayout extends FrameLayout {

    private static final int OUTLINE_COLOR_NONE = Color.TRANSPARENT;
    /**
     * Field initializers run after the super constructor, so getResources() is already available
     * here.
     */
    public final Paint paint = new PaintBuilder()
            .strokeWidth(getResources().getDimensionPixelSize(R.dimen.divider_size))
            .style(Paint.Style.STROKE)
            .antiAlias(false)
            .build();

    public boolean hideOutline;


    public OutlineFrameLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public OutlineFrameLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        setOutlineColor(OUTLINE_COLOR_NONE);
    }

    @Override
    public void onDraw(final Canvas canvas) {
        super.onDraw(canvas);

        if (!hideOutline) {
            // With a 2px stroke, dif is 1 and the rectangle runs from 1 to width-1 on each axis.
            final float dif = paint.getStrokeWidth() / 2f;
            // Insetting by half the stroke keeps the whole stroke inside the canvas.
            canvas.drawRect(dif, dif, canvas.getWidth() - dif, canvas.getHeight() - dif, paint);
        }
    }

    public void setOutlineColor(final int color) {
        paint.setColor(color);

        // Only exactly Color.TRANSPARENT hides the outline; any other color, even another fully
        // transparent one, is drawn.
        hideOutline = color == OUTLINE_COLOR_NONE;
    }
}
