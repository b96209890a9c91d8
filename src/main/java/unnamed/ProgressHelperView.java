/*
 * A constraint helper that reads two boolean attributes from XML and stores a progress value. When
 * the inherited count b is positive, setting progress fills the inherited array j by looking up
 * each id from a in the parent's a_4 table, then points views at j. Otherwise it steps through the
 * parent's children.
 */
package unnamed;

import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;

public final class ProgressHelperView extends androidx.constraintlayout.widget.b implements ProgressLayout.ProgressListener {
   public boolean flagAt1;
   public boolean flagAt0;
   public float progress;
   public View[] views;

   @Override
   public final void g(AttributeSet attrs) {
      super.g(attrs);
      if (attrs != null) {
         // Only attributes actually set in the XML are visited, so each flag keeps its current
         // value as the default. Index 1 feeds flagAt1 and index 0 feeds flagAt0.
         TypedArray ta = this.getContext().obtainStyledAttributes(attrs, StyleableIds.HELPER_ATTRS);
         int indexCount = ta.getIndexCount();

         for (int i = 0; i < indexCount; ++i) {
            int attr = ta.getIndex(i);
            if (attr == 1) {
               this.flagAt1 = ta.getBoolean(attr, this.flagAt1);
            } else if (attr == 0) {
               this.flagAt0 = ta.getBoolean(attr, this.flagAt0);
            }
         }

         // recycle hands the TypedArray back, so it must not be read after this.
         ta.recycle();
      }
   }

   public float getProgress() {
      return this.progress;
   }

   public void setProgress(float progress) {
      this.progress = progress;
      int count = this.b;
      int i = 0;
      if (count > 0) {
         // The parent is cast to ConstraintLayout, so a different parent type fails with
         // ClassCastException.
         ConstraintLayout parent = (ConstraintLayout) this.getParent();
         View[] current = this.j;
         // j is reallocated only when it is missing or its length differs from b, so an unchanged
         // count reuses the same array.
         if (current == null || current.length != this.b) {
            this.j = new View[this.b];
         }

         for (int index = 0; index < this.b; index++) {
            int id = this.a[index];
            this.j[index] = parent.a_4.get(id);
         }

         this.views = this.j;
         // The referenced views are only visited, not changed.
         for (; i < this.b; i++) {
            View view = this.views[i];
         }
      } else {
         ViewGroup parentView = (ViewGroup) this.getParent();
         int childCount = parentView.getChildCount();
         for (; i < childCount; i++) {
            parentView.getChildAt(i);
         }
      }
   }

   protected ProgressHelperView() {
      super(null);
   }
}
