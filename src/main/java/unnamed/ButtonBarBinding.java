/*
 * Holds typed references to the views of one inflated layout. inflate looks up each required child
 * by ID in a fixed order, and it throws with that ID's name if any lookup fails.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ButtonBarBinding implements ViewBinding {
   /**
    * Returned by getRoot. inflate casts the inflated view to FrameLayout, so the layout's top
    * element must be one.
    */
   public final FrameLayout rootView;
   public final Button firstButton;
   public final ImageView iconView;
   public final Button secondButton;

   @Override
   public final View getRoot() {
      return this.rootView;
   }

   /**
    * Only stores the views, with no lookups. The parameter order (second button before icon)
    * differs from the field order, so positional callers must match it.
    */
   public ButtonBarBinding(FrameLayout rootView, Button firstButton, Button secondButton, ImageView iconView) {
      this.rootView = rootView;
      this.firstButton = firstButton;
      this.secondButton = secondButton;
      this.iconView = iconView;
   }

   public static ButtonBarBinding inflate(LayoutInflater inflater) {
      return inflate(inflater, (ViewGroup)null, false);
   }

   public static ButtonBarBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
      // The layout is never attached during inflation. When attachToParent is true, addView
      // attaches it just after, and a null parent then fails there.
      View root = inflater.inflate(2131558721, parent, false);
      if (attachToParent) {
         parent.addView(root);
      }

      // id is set before each lookup. If the TextView is missing after both buttons are found, the
      // exception names the TextView's ID.
      int id = 2131362810;
      Button firstButton = (Button)ViewBindings.findChildViewById(root, 2131362810);
      if (firstButton != null) {
         id = 2131362811;
         Button secondButton = (Button)ViewBindings.findChildViewById(root, 2131362811);
         if (secondButton != null) {
            id = 2131362812;
            // This TextView and the LinearLayout below must exist, but they are only checked and
            // are not kept in the binding.
            if ((TextView)ViewBindings.findChildViewById(root, 2131362812) != null) {
               id = 2131362813;
               if ((LinearLayout)ViewBindings.findChildViewById(root, 2131362813) != null) {
                  id = 2131362814;
                  ImageView iconView = (ImageView)ViewBindings.findChildViewById(root, 2131362814);
                  if (iconView != null) {
                     return new ButtonBarBinding((FrameLayout)root, firstButton, secondButton, iconView);
                  }
               }
            }
         }
      }

      throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(id)));
   }
}
