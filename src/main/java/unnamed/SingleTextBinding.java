/*
 * View binding for a layout whose root is itself a TextView. inflate builds it, adds it to parent
 * only on request, and wraps it; getRoot returns that same TextView.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;

public final class SingleTextBinding implements ViewBinding {
   public final TextView rootView;

   public SingleTextBinding(TextView rootView) {
      this.rootView = rootView;
   }

   public static SingleTextBinding inflate(LayoutInflater inflater) {
      return inflate(inflater, (ViewGroup)null, false);
   }

   public static SingleTextBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
      // Attach is false here; attaching happens below, only when the caller asks.
      View view = inflater.inflate(2131558759, parent, false);
      if(attachToParent) {
         // parent must be non-null when attachToParent is true.
         parent.addView(view);
      }

      // Throws a NullPointerException named rootView if no view came back; a root that is not a
      // TextView fails the cast instead.
      if(view != null) {
         return new SingleTextBinding((TextView)view);
      }

      throw new NullPointerException("rootView");
   }

   @Override
   public View getRoot() {
      return (View)this.rootView;
   }
}
