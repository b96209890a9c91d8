/*
 * Constraint helper that copies its own visibility and elevation onto the views it references in a
 * parent ConstraintLayout. init sets two flags from attributes, and onAttachedToWindow applies
 * them once the helper is attached. setVisibility and setElevation reapply through
 * applyLayoutFeatures whenever the parent is a ConstraintLayout.
 */
package unnamed;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewParent;

import androidx.constraintlayout.widget.ConstraintLayout;

public abstract class VisibilityElevationHelper extends androidx.constraintlayout.widget.ConstraintHelper {
    public boolean useElevation;
    public boolean useVisibility;

    public VisibilityElevationHelper(Context context, AttributeSet attrs) {
        super(context, attrs);

    }

    @Override
    public final void applyLayoutFeaturesInConstraintSet(ConstraintLayout constraintLayout) {
        // Applying a constraint set goes through the same feature update as visibility and
        // elevation changes.
        applyLayoutFeatures(constraintLayout);
    }


    @Override
    public void init(AttributeSet attr) {
        super.init(attr);
        if (attr != null) {
            // Only attributes present in the set are visited; styleable indices 6 and 22 turn the
            // flags on, and nothing here turns them off.
            final TypedArray array = getContext().obtainStyledAttributes(attr, Styleable.CONSTRAINT_LAYOUT_ATTRS);
            int n = array.getIndexCount();
            for (int i = 0; i < n; i++) {
                int attrIndex = array.getIndex(i);
                if (attrIndex == 6) {
                    useVisibility = true;
                } else if (attrIndex == 22) {
                    useElevation = true;
                }
            }
            // The TypedArray is returned to the pool and must not be read after this.
            array.recycle();
        }
    }

    public void applyToConstraintSet(LayoutWidget constraintSet, int startId, int endId) {

    }

    @Override
    public final void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (useVisibility || useElevation) {
            final ViewParent parent = getParent();
            if (parent instanceof ConstraintLayout) {
                ConstraintLayout constraintLayout = (ConstraintLayout) parent;
                int visibility = getVisibility();
                float elevation = getElevation();
                // mIds holds mCount referenced ids; ids with no matching child view are skipped.
                for (int i = 0; i < mCount; i++) {
                    final int id = mIds[i];
                    View view = ((View) constraintLayout.mChildrenByIds.get(id));
                    if (view != null) {
                        if (useVisibility) {
                            view.setVisibility(visibility);
                        }
                        // Elevation is added to the view's translationZ: a view at translationZ 2
                        // with elevation 4 ends at 6; zero or negative elevation changes nothing.
                        if (useElevation && elevation > 0) {
                            view.setTranslationZ(view.getTranslationZ() + elevation);
                        }
                    }
                }
            }
        }
    }

    @Override
    public void setElevation(float elevation) {
        super.setElevation(elevation);
        ViewParent parent = getParent();
        // Reapplies only when the parent is a ConstraintLayout; before the helper has a parent
        // nothing else happens.
        if (parent != null && parent instanceof ConstraintLayout) {
            final ConstraintLayout constraintLayout = (ConstraintLayout) parent;
            applyLayoutFeatures(constraintLayout);
        }
    }

    @Override
    public void setVisibility(int visibility) {
        super.setVisibility(visibility);
        ViewParent parent = getParent();
        // Reapplies only when the parent is a ConstraintLayout; before the helper has a parent
        // nothing else happens.
        if (parent != null && parent instanceof ConstraintLayout) {
            final ConstraintLayout constraintLayout = (ConstraintLayout) parent;
            applyLayoutFeatures(constraintLayout);
        }
    }
}
