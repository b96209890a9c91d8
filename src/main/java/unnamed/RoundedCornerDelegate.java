package unnamed;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Outline;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewOutlineProvider;

import java.util.Iterator;
import java.util.List;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Rounded-corner clipping, stroke and outline support for the view implementing it.
 */
public interface RoundedCornerDelegate {
  boolean getAntiAliased();
  void setAntiAliased(boolean v);
  int getStrokeColor();
  void setStrokeColor(int v);
  float getStrokeWidth();
  void setStrokeWidth(float v);
  
  float[] getRadii();
  void setRadii(float[] v);
  RectF getViewBounds();
  void setViewBounds(RectF v);
  
  Path getClipPath();
  Path getStrokePath();
  Path getOutlinePath();
  Paint getPaint();
  Paint getStrokePaint();
  void setStrokePaint(Paint v);
  
  static Paint createClearPaint(Context context) {
    final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    paint.setColor(context.getColor(android.R.color.white));
    // DST_OUT erases the destination wherever this paint draws; the white color only supplies full
    // alpha.
    paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_OUT));
    return paint;
  }

  /**
   * Always stores bounds from the size; the clip, outline and stroke paths are rebuilt only when
   * radii are set.
   */
  default void updateShape(final int width, final int height, final boolean isEditMode) {
    setViewBounds(new RectF(0f, 0f, (float) width, (float) height));
    
    float[] radii = getRadii();
    if (radii != null) {
      Path path = getClipPath();
      path.reset();
      path.addRoundRect(getViewBounds(), radii, Path.Direction.CCW);
      
      path = getOutlinePath();
      path.reset();
      // The outline copies the plain rounded shape before the clip path is inverted below.
      path.addPath(getClipPath());
      
      float[] indentedCorners = getRadii();
      if (indentedCorners != null) {
        RectF strokeOuter = new RectF(getViewBounds());
        float halfStroke = getStrokeWidth() * 0.5f;
        // The stroke is centered on its path, so insetting by half its width keeps it inside the
        // bounds, e.g. width 4 insets 2 on each side.
        strokeOuter.inset(halfStroke, halfStroke);
        
        path = getStrokePath();
        path.reset();
        path.addRoundRect(strokeOuter, indentedCorners, Path.Direction.CCW);
      }
      
      // In edit mode anti-aliasing is turned off and the clip path stays un-inverted, so drawing
      // takes the clipPath branch.
      if (isEditMode) {
        setAntiAliased(false);
        return;
      }
      
      RectF outerRect = new RectF(getViewBounds());
      // The rectangle is grown 1 px on each side to cover edge pixels; REVERSE_DIFFERENCE leaves
      // only the area outside the rounded shape.
      outerRect.inset(-1f, -1f);
      Path outside = new Path();
      outside.addRect(outerRect, Path.Direction.CW);
      this.getClipPath().op(outside, Path.Op.REVERSE_DIFFERENCE);
    }
  }

  default void drawWithClip(Canvas canvas, boolean hasStroke,
          Function0<Unit> draw) {
    float[] radii = getRadii();
    if (radii != null) {
      if (getAntiAliased()) {
        // Content and stroke are drawn into an offscreen layer; the inverted clip path is drawn
        // last so nothing drawn after it refills the corners.
        int count = canvas.saveLayer(getViewBounds(), null);
        draw.create();
        if (hasStroke) {
          Paint strokePaint = getStrokePaint();
          if (strokePaint != null) {
            canvas.drawPath(getStrokePath(), strokePaint);
          }
        }
        // With a DST_OUT paint such as createClearPaint, this erases everything outside the
        // rounded shape within the layer.
        canvas.drawPath(getClipPath(), getPaint());
        canvas.restoreToCount(count);
        return;
      }

      // This branch clips to the un-inverted outline path; finally restores the canvas even if
      // draw throws.
      int count = canvas.save();
      try {
        canvas.clipPath(getOutlinePath());
        draw.create();
        if (hasStroke) {
          Paint strokePaint = getStrokePaint();
          if (strokePaint != null) {
            canvas.drawPath(getStrokePath(), strokePaint);
          }
        }
      } finally {
        canvas.restoreToCount(count);
      }
      return;
    } else {
      // Without radii the content is drawn unclipped.
      draw.create();
    }
  }

  default ViewOutlineProvider getElevationProvider() {
    if (getRadii() != null) {
      return new RoundedOutlineProvider(getOutlinePath(), getViewBounds());
    } else {
      return new RoundedOutlineProvider(null, getViewBounds());
    }
  }

  /**
   * Outline provider for use with {@link View#setOutlineProvider(ViewOutlineProvider)}; uses the
   * given path, or the rounded-out bounds when there is no path.
   */
  final class RoundedOutlineProvider extends ViewOutlineProvider {
    public final Path path;
    public final RectF bounds;

    public RoundedOutlineProvider(Path path, RectF bounds) {
      bounds.getClass();
      this.path = path;
      this.bounds = bounds;
    }

    @Override
    public final void getOutline(View view, Outline outline) {
      view.getClass();
      outline.getClass();
      Path shape = path;
      if (shape != null) {
        // From API 30 any path is accepted; earlier versions need a convex path, which a rounded
        // rectangle is.
        if (Build.VERSION.SDK_INT >= 30) {
          outline.setPath(shape);
          return;
        } else {
          outline.setConvexPath(shape);
          return;
        }
      }
      // Without a path the outline is the bounds rounded outward, e.g. 10.2 by 20.7 gives 0, 0,
      // 11, 21.
      Rect rect = new Rect();
      bounds.roundOut(rect);
      outline.setRect(rect);
    }
  }

  default void loadAttributes(Context context, AttributeSet attrs, int defStyleAttr) {
    // The current property values serve as fallbacks for attributes that are not set.
    TypedArray typedArray = context.getTheme().obtainStyledAttributes(attrs, StyleableAttrs.ROUNDED_CORNER_ATTRS, defStyleAttr, 0);
    typedArray.getClass();

    setAntiAliased(typedArray.getBoolean(6, getAntiAliased()));
    setStrokeColor(typedArray.getColor(5, getStrokeColor()));
    setStrokeWidth(typedArray.getDimension(7, getStrokeWidth()));

    List radiusAttrs = __CollectionsJvm.listOf(new Integer[]{0, 1, 2, 4, 3});
    boolean isAll = !radiusAttrs.isEmpty();
    if (isAll) {
      Iterator it = radiusAttrs.iterator();
      while (it.hasNext()) {
        if (typedArray.hasValue(((Number) it.next()).intValue())) {
          break;
        }
      }
    }

    // The default radius falls back to a dimension resource when the attribute is absent.
    float defRadius = typedArray.getDimension(0, context.getResources().getDimension(2131165292));

    float topRadius = typedArray.getDimension(1, 0.0f);
    float bottomRadius = typedArray.getDimension(2, 0.0f);
    float endRadius = typedArray.getDimension(4, 0.0f);
    float startRadius = typedArray.getDimension(3, 0.0f);

    // The per-side radii apply only if at least one is nonzero; otherwise the uniform default is
    // used.
    boolean isZero = (topRadius == 0.0f)
            && (bottomRadius == 0.0f)
            && (startRadius == 0.0f)
            && (endRadius == 0.0f);

    // Eight values, one x/y pair per corner; a zero default yields null, meaning no rounding at
    // all.
    float[] array = isZero ?
            ((defRadius == 0.0f) ? null : new float[] { defRadius, defRadius, defRadius, defRadius, defRadius, defRadius, defRadius, defRadius })
                            : new float[] { topRadius, topRadius, bottomRadius, bottomRadius, endRadius, endRadius, startRadius, startRadius };

    setRadii(array);

    View view = (View) this;
    // Paths are rebuilt only once the view has a size.
    if ((view.getWidth() != 0) && (view.getHeight() != 0)) {
      updateShape(view.getWidth(), view.getHeight(), view.isInEditMode());
      view.invalidate();
    }

    this.setRadii(this.getRadii());

    Unit unit = Unit.INSTANCE;
    // The TypedArray must not be read after this.
    typedArray.recycle();
  }
  
  default void initStrokePaint(Context context) {
    Paint strokePaint = null;
    // A stroke color of 0 leaves the stroke paint null, so no stroke is drawn.
    if (getStrokeColor() != 0) {
      strokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
      strokePaint.setColor(getStrokeColor());
      strokePaint.setStrokeWidth(getStrokeWidth());
      strokePaint.setStyle(Paint.Style.STROKE);
    }
    
    setStrokePaint(strokePaint);
    
    // Views flagged willNotDraw skip onDraw, so the flag is cleared whenever a stroke must be
    // drawn.
    if (getStrokePaint() != null) {
      ((View) this).setWillNotDraw(false);
    }
  }
}
