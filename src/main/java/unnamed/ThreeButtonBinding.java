/*
 * View binding for a LinearLayout holding three buttons. inflate builds the layout, finds each
 * button by id in order, and fails with the resource name of the first one missing; getRoot
 * returns the LinearLayout.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ThreeButtonBinding implements ViewBinding {
   public final Button firstButton;
   public final Button secondButton;
   public final LinearLayout rootLayout;
   public final Button thirdButton;

   public ThreeButtonBinding(LinearLayout rootLayout, Button firstButton, Button secondButton, Button thirdButton) {
      this.rootLayout = rootLayout;
      this.firstButton = firstButton;
      this.secondButton = secondButton;
      this.thirdButton = thirdButton;
   }

   public static ThreeButtonBinding inflate(LayoutInflater inflater) {
      // No parent, so the view stays unattached and gets no parent layout params.
      return inflate(inflater, (ViewGroup)null, false);
   }

   public static ThreeButtonBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
      // Inflation never attaches here; attaching happens only when asked, and then parent must be
      // non-null.
      View view = inflater.inflate(2131558492, parent, false);
      if(attachToParent) {
         parent.addView(view);
      }

      // id tracks the lookup in progress so a failure reports the view that was missing.
      int id = 2131362192;
      Button firstButton = (Button)ViewBindings.findChildViewById(view, 2131362192);
      if(firstButton != null) {
         id = 2131362597;
         Button secondButton = (Button)ViewBindings.findChildViewById(view, 2131362597);
         if(secondButton != null) {
            id = 2131362830;
            Button thirdButton = (Button)ViewBindings.findChildViewById(view, 2131362830);
            if(thirdButton != null) {
               // The cast assumes the layout root is a LinearLayout; any other root throws
               // ClassCastException.
               return new ThreeButtonBinding((LinearLayout)view, firstButton, secondButton, thirdButton);
            }
         }
      }

      // getResourceName turns the saved id into a readable name for the error message.
      throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
   }

   @Override
   public View getRoot() {
      return this.rootLayout;
   }
}
