/*
 * Image view that shows its drawable as an endless horizontal panorama, scaled to the height
 * inside its padding and tiled across the view. The tile offset comes from camRotation, where a
 * full turn of 2π shifts by one image width, and from the horizontal scroll. computeScroll drives
 * that scroll from the Scroller on each animation frame. Touches go first to a gesture detector
 * built on this view.
 */
package ch.admin.meteoswiss.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.widget.Scroller;

import androidx.appcompat.widget.AppCompatImageView;

import unnamed.PanoramaGestureListener;
import ch.admin.meteoswiss.R;

public class PanoramaImageView extends AppCompatImageView {
    public final Scroller scroller;
    public final GestureDetector gestureDetector;

    public float camRotation = 0;

    public PanoramaImageView(Context context, AttributeSet attrs) {
        super(context, attrs, 0);

        final TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.PanoramaImageView);
        // Styled attribute 0 gives the top padding and 1 the bottom; left and right padding stay
        // as they are.
        final int paddingTop = a.getDimensionPixelSize(0, 0);
        final int paddingBottom = a.getDimensionPixelSize(1, 0);
        a.recycle();

        setPadding(getPaddingLeft(), paddingTop, getPaddingRight(), paddingBottom);

        scroller = new Scroller(context);
        gestureDetector = new GestureDetector(context, new PanoramaGestureListener(this));
    }

    @Override
    public final void computeScroll() {
        if (scroller.computeScrollOffset()) {
            scrollTo(scroller.getCurrX(), 0);
            postInvalidateOnAnimation();
        }
    }

    @Override
    public final void onDraw(final Canvas canvas) {
        final Drawable drawable = getDrawable();
        if (drawable == null) {
            return;
        }

        canvas.save();

        final int height = getHeight();
        final int width = getWidth();
        final int paddedHeight = height - getPaddingTop() - getPaddingBottom();

        // E.g. a 2000x500 drawable with a padded height of 250px gives tiles 1000px wide.
        final int imageWidth = drawable.getIntrinsicWidth() * paddedHeight / drawable.getIntrinsicHeight();
        // Centers one tile, then shifts it by the rotation's share of a full turn, e.g. π moves it
        // half a tile width.
        float cx = width / 2.0f - imageWidth / 2.0f + camRotation / (float) (2 * Math.PI) * imageWidth;
        // Canvas coordinates include the scroll. These loops bring the first tile's left edge to
        // or left of the visible left edge while its right edge still reaches it.
        while (cx - getScrollX() + imageWidth < 0) {
            cx += imageWidth;
        }
        while (cx - getScrollX() > 0) {
            cx -= imageWidth;
        }

        final float endx = getScrollX() + width;
        drawable.setBounds(0, getPaddingTop(), imageWidth, height - getPaddingBottom());
        canvas.translate(cx, 0.0f);
        // Draws tiles until one would start past the visible right edge.
        while (cx <= endx) {
            drawable.draw(canvas);
            canvas.translate(imageWidth, 0.0f);
            cx += imageWidth;
        }
        canvas.restore();
    }

    @Override
    public final boolean onTouchEvent(final MotionEvent event) {
        // The base handling runs only when the gesture detector doesn't consume the event.
        return gestureDetector.onTouchEvent(event) || super.onTouchEvent(event);
    }

    public void setCamRotation(float camRotation) {
        this.camRotation = camRotation;
        invalidate();
    }
}
