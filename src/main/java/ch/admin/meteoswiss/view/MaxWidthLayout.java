/*
 * LinearLayout whose measured width is capped at a styled maximum while the parent's measure mode
 * is kept.
 */
package ch.admin.meteoswiss.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import ch.admin.meteoswiss.R;

public class MaxWidthLayout extends LinearLayout {
    public final int maxWidth;

    public MaxWidthLayout(final Context context, final AttributeSet attrs) {
        super(context, attrs, 0);

        final TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.MaxWidthLayout);
        // 0 when unset, which turns the cap off.
        maxWidth = a.getDimensionPixelSize(0, 0);
        a.recycle();
    }

    public int getMaxWidth() {
        return maxWidth;
    }

    @Override
    public final void onMeasure(final int widthMeasureSpec, final int heightMeasureSpec) {
        final int size = MeasureSpec.getSize(widthMeasureSpec);

        // E.g. a maximum of 600 with an exact 1080 measures with an exact 600; offers of 600 or
        // less pass through unchanged.
        super.onMeasure(maxWidth > 0 && maxWidth < size ?
                                MeasureSpec.makeMeasureSpec(maxWidth, MeasureSpec.getMode(widthMeasureSpec)) :
                                widthMeasureSpec,
                        heightMeasureSpec);
    }
}
