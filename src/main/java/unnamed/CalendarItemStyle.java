/*
 * Holds the look of one calendar cell: insets, shape, fill, text and stroke colors, and stroke
 * width. fromStyle reads each attribute by index from a style resource, recycles the typed array
 * and passes the values to the constructor, which checks every inset. applyTo then turns those
 * values into a view background. It builds a shaped fill-and-stroke drawable, wraps it in a ripple
 * tinted by the text color, pads it with the insets and sets it on the TextView.
 */
package unnamed;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.Rect;
import android.graphics.drawable.InsetDrawable;
import android.graphics.drawable.RippleDrawable;
import android.view.View;
import android.widget.TextView;

import java.util.WeakHashMap;

public final class CalendarItemStyle {

  public final Rect insets;
  public final ShapeAppearanceModel shapeAppearance;
  public final ColorStateList fillColor;
  public final ColorStateList textColor;
  public final ColorStateList strokeColor;
  public final int strokeWidth;

  public CalendarItemStyle(
      ColorStateList fillColor,
      ColorStateList textColor,
      ColorStateList strokeColor,
      int strokeWidth,
      ShapeAppearanceModel shapeAppearance,
      Rect insets) {
    // Each inset must pass checkNonNegative before any field is assigned, and a null insets rect
    // throws on the first access.
    ArgumentChecks.checkNonNegative(insets.left);
    ArgumentChecks.checkNonNegative(insets.top);
    ArgumentChecks.checkNonNegative(insets.right);
    ArgumentChecks.checkNonNegative(insets.bottom);
    this.insets = insets;
    this.textColor = textColor;
    this.fillColor = fillColor;
    this.strokeColor = strokeColor;
    this.strokeWidth = strokeWidth;
    this.shapeAppearance = shapeAppearance;
  }


  /**
   * itemStyle must be a non-zero style resource id, and the check runs before any attribute is
   * read.
   */
  public static CalendarItemStyle fromStyle(Context context, int itemStyle) {
    ArgumentChecks.checkArgument("Cannot create a CalendarItemStyle with a styleResId of 0", itemStyle != 0);
    TypedArray styledAttributes =
        context.obtainStyledAttributes(itemStyle, StyleableAttrs.calendarItem);

    // The indices are not in left-top-right-bottom order: left is 0, right is 1, top is 2 and
    // bottom is 3, and a missing attribute gives 0.
    int itemInsetLeft =
        styledAttributes.getDimensionPixelOffset(0, 0);
    int itemInsetTop =
        styledAttributes.getDimensionPixelOffset(2, 0);
    int itemInsetRight =
        styledAttributes.getDimensionPixelOffset(1, 0);
    int itemInsetBottom =
        styledAttributes.getDimensionPixelOffset(3, 0);
    Rect itemInsets = new Rect(itemInsetLeft, itemInsetTop, itemInsetRight, itemInsetBottom);
    ColorStateList fillColor =
        ColorResources.getColorStateList(
            context, styledAttributes, 4);
    ColorStateList textColor =
        ColorResources.getColorStateList(
            context, styledAttributes, 9);
    ColorStateList strokeColor =
        ColorResources.getColorStateList(
            context, styledAttributes, 7);
    // Unlike the insets, which use getDimensionPixelOffset and truncate, the stroke width uses
    // getDimensionPixelSize, which rounds. That call also keeps a small non-zero dimension at
    // least 1 pixel.
    int strokeWidth =
        styledAttributes.getDimensionPixelSize(8, 0);
    // The shape comes from the resource ids at indices 5 and 6, each 0 when absent, with an
    // absolute corner size of 0 as the fallback.
    ShapeAppearanceModel shapeAppearanceModel =
        ShapeAppearanceModel.builder(context,
                styledAttributes.getResourceId(5, 0),
                styledAttributes.getResourceId(6, 0),
                new AbsoluteCornerSize(0.0F))
            .build();

    // Recycle only after every read above, because a recycled TypedArray must not be read again.
    styledAttributes.recycle();

    return new CalendarItemStyle(
        fillColor, textColor, strokeColor, strokeWidth, shapeAppearanceModel, itemInsets);
  }

  /**
   * Each call builds fresh drawables, so two views styled from one instance share no drawable
   * state.
   */
  public final void applyTo(TextView textView) {
    MaterialShapeDrawable background = new MaterialShapeDrawable();
    MaterialShapeDrawable highlightDrawable = new MaterialShapeDrawable();

    background.setShapeAppearanceModel(shapeAppearance);
    highlightDrawable.setShapeAppearanceModel(shapeAppearance);

    background.setFillColor(fillColor);

    // the stroke width goes straight into the drawable state
    float width = strokeWidth;
    // The width is written straight into the drawable state, so invalidateSelf is needed to make
    // the drawable redraw with it.
    background.drawableState.strokeWidth = width;
    background.invalidateSelf();
    background.setStrokeColor(strokeColor);
    textView.setTextColor(textColor);

    // The ripple uses the text color at alpha 30 out of 255. The second shape drawable is the
    // mask, so the ripple stays inside the same shape as the background.
    RippleDrawable itemDrawable =
        new RippleDrawable(textColor.withAlpha(30), background, highlightDrawable);

    // The insets pad the whole ripple, so neither the background nor the ripple is drawn in the
    // inset margin.
    InsetDrawable insetDrawable =
        new InsetDrawable(itemDrawable, insets.left, insets.top, insets.right, insets.bottom);

    WeakHashMap<View, ViewAnimatorHolder> viewAnimators = ViewKeyDispatcher.viewAnimators;
    textView.setBackground(insetDrawable);
  }
}
