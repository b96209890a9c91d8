/*
 * Frame layout that measures itself as the largest ratioWidth:ratioHeight rectangle that fits the
 * offered size, and measures its children exactly inside it.
 */
package ch.admin.meteoswiss.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import ch.admin.meteoswiss.R;

public class FixedAspectRatioFrameLayout extends FrameLayout {
    public int ratioWidth;
    public int ratioHeight;

    public FixedAspectRatioFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs, 0);

        final TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.FixedAspectRatioFrameLayout);
        // Styled attribute 1 is the width part and 0 the height part, giving 4:3 when unset.
        ratioWidth = a.getInt(1, 4);
        ratioHeight = a.getInt(0, 3);
        a.recycle();
    }

    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);

        // E.g. 1000x600 at 4:3: 1000*3/4 = 750 exceeds 600, so width becomes 600*4/3 = 800, giving
        // 800x600.
        if (width * this.ratioHeight / this.ratioWidth > height) {
            width = height * this.ratioWidth / this.ratioHeight;
        } else {
            height = width * this.ratioHeight / this.ratioWidth;
        }

        super.onMeasure(
                MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
    }

    public void setAspectRatio(float aspectRatio) {
        // The ratio is width over height, and a width part of 10000 keeps integer precision, e.g.
        // 1.5 gives 10000:6667. The relayout is posted to run later.
        this.ratioWidth = 10000;
        this.ratioHeight = Math.round(ratioWidth / aspectRatio);
        post(this::requestLayout);
    }
}
