/*
 * A ConstraintLayout with a white, fully rounded background that places its children on circles
 * around a center view. Adding or removing a child posts arrangeTask to the view's handler, and
 * inflation arranges the children at once. arrangeChildren groups children by an integer tag and
 * spreads each group evenly around the center view with circle constraints, using childSpacing
 * from the styled attributes as the radius.
 */
package unnamed;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CircularChildLayout extends ConstraintLayout {

	/**
	 * Reposted on each child add or remove; removing it first leaves at most one copy of it queued
	 * from these paths.
	 */
	public final LayoutRunnable          arrangeTask;
	public final ShapeBackgroundDrawable shapeDrawable;
	/**
	 * Outer circle radius in pixels, 0 when the attribute is unset; group 2 uses about two thirds
	 * of it.
	 */
	public       int                     childSpacing;

	public CircularChildLayout(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public CircularChildLayout(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		LayoutInflater.from(context).inflate(R.layout.view_circular_child_layout, this);

		shapeDrawable = new ShapeBackgroundDrawable();
		RelativeCornerRadius cornerSize = new RelativeCornerRadius(0.5f);
		ShapeModel.Builder shapeBuilder = shapeDrawable.drawableState.shapeModel.toBuilder();
		shapeBuilder.topLeftCornerSize = cornerSize;
		shapeBuilder.topRightCornerSize = cornerSize;
		shapeBuilder.bottomRightCornerSize = cornerSize;
		shapeBuilder.bottomLeftCornerSize = cornerSize;
		shapeDrawable.setShapeAppearanceModel(shapeBuilder.build());
		shapeDrawable.setFillColor(ColorStateList.valueOf(Color.WHITE));

		setBackground(shapeDrawable);

		// Index 0 of the styleable array holds the spacing dimension; the array is recycled only
		// after the last read.
		TypedArray styles = context.obtainStyledAttributes(attrs, StyleableAttrs.circularChildLayout, defStyleAttr, 0);
		childSpacing = styles.getDimensionPixelSize(0, 0);
		arrangeTask = new LayoutRunnable(this, 0);

		styles.recycle();
	}

	@Override
	public final void addView(View child, int index, ViewGroup.LayoutParams params) {
		// Children need an id so that they can be placed with circle constraints.
		super.addView(child, index, params);
		if (child.getId() == View.NO_ID) {
			child.setId(View.generateViewId());
		}

		// getHandler is null while the view is not attached, and then no arrangement is posted.
		Handler handler = getHandler();
		if (handler != null) {
			handler.removeCallbacks(arrangeTask);
			handler.post(arrangeTask);
		}
	}

	@Override
	public final void onFinishInflate() {
		super.onFinishInflate();
		// Children added during inflation may not have posted an arrangement, because no handler
		// exists before attach.
		arrangeChildren();
	}

	@Override
	public final void onViewRemoved(View child) {
		super.onViewRemoved(child);
		Handler handler = getHandler();
		if (handler != null) {
			handler.removeCallbacks(arrangeTask);
			handler.post(arrangeTask);
		}
	}

	public void arrangeChildren() {
		ConstraintSet set = new ConstraintSet();
		set.clone(this);

		HashMap<Integer, List<View>> viewsByTag = new HashMap<>();
		for (int i = 0; i < getChildCount(); i++) {
			View child = getChildAt(i);
			// The center view and children tagged with the string "skip" keep their own
			// constraints.
			if (child.getId() == R.id.arrangement_center || "skip".equals(child.getTag())) {
				continue;
			}
			Integer tag = (Integer) child.getTag(R.id.arrangement_id);
			if (tag == null) {
				tag = 1; // default tag
			}
			if (!viewsByTag.containsKey(tag)) {
				viewsByTag.put(tag, new ArrayList<>());
			}
			viewsByTag.get(tag).add(child);
		}

		for (Map.Entry<Integer, List<View>> integerListEntry : viewsByTag.entrySet()) {
			List<View> views = integerListEntry.getValue();
			// Each group starts at 0 degrees; three children, for example, get 0, 120 and 240.
			float initialAngle = 0;
			float deltaAngle = 360f / views.size(); //distribute evenly children in all the circular layout
			int tag = integerListEntry.getKey();
			int childRadius = childSpacing;
			// Group 2 sits on an inner circle: with childSpacing 300 the radius is round(198.0) =
			// 198.
			if (tag == 2) {
				childRadius = Math.round(childSpacing * 0.66f);
			}
			for (View v : views) {
				ConstraintSet.Layout params = set.h(v.getId()).layout;
				// The child is bound to the center view at the group's radius and at the next
				// angle.
				params.circleConstraint = R.id.arrangement_center;
				params.circleRadius = childRadius;
				params.circleAngle = initialAngle;
				initialAngle += deltaAngle;
			}
		}
		set.applyTo(this);
	}

	@Override
	public final void setBackgroundColor(int color) {
		// Only the fill of the shape drawable changes, so the rounded shape is kept.
		shapeDrawable.setFillColor(ColorStateList.valueOf(color));
	}
}
