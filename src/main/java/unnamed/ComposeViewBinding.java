/*
 * Wraps an inflated layout whose root is a LinearLayout holding one required ComposeView, and
 * exposes both views as fields. The three-argument inflate builds the view tree, optionally
 * attaches it, looks up the ComposeView by resource ID and fails fast if it is absent; the
 * one-argument form inflates with no parent.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.compose.ui.platform.ComposeView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ComposeViewBinding implements ViewBinding {
   public final ComposeView composeView;
   public final LinearLayout root;

   public ComposeViewBinding(LinearLayout root, ComposeView composeView) {
      this.root = root;
      this.composeView = composeView;
   }

   /**
    * The parent is passed to inflate for layout parameters, but attachment is always done here
    * with addView so the binding controls when it happens.
    */
   public static ComposeViewBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
      View view = inflater.inflate(2131558684, parent, false);
      if (attachToParent) {
         parent.addView(view);
      }

      // The lookup searches the root's children by ID; a null result means the layout lacks the
      // required view.
      ComposeView composeView = (ComposeView) ViewBindings.findChildViewById(view, 2131362027);
      if (composeView != null) {
         return new ComposeViewBinding((LinearLayout) view, composeView);
      }
      // Reports the missing view by its resource name, which is easier to trace than the raw ID.
      throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(2131362027)));
   }

   @Override
   public final View getRoot() {
      return this.root;
   }

   /**
    * With a null parent and no attachment, the root gets no parent layout parameters and is left
    * detached.
    */
   public static ComposeViewBinding inflate(LayoutInflater inflater) {
      return inflate(inflater, null, false);
   }
}
