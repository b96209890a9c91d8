/*
 * Binds one inflated item layout to typed references of its child views. inflate loads the layout
 * by resource id and optionally adds it to the parent. It then looks up eight children by id in a
 * fixed order and builds the binding only when all are present. The first child that can't be
 * found ends the lookup with a NullPointerException naming its resource, so a layout that drops
 * one of these views fails here rather than later.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import ch.admin.meteoswiss.v3.common.view.rounded.RoundLinearLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ItemLayoutBinding implements ViewBinding {
   public final RoundLinearLayout rootView;
   public final TextView text1;
   public final TextView text2;
   public final ImageView image1;
   public final TextView text3;
   public final LinearLayout layout1;
   public final ImageView image2;
   public final TextView text4;
   public final LinearLayout layout2;
   public ItemLayoutBinding(RoundLinearLayout rootView, TextView text1, TextView text2, ImageView image1, TextView text3, LinearLayout layout1, ImageView image2, TextView text4, LinearLayout layout2) {
      this.rootView = rootView;
      this.text1 = text1;
      this.text2 = text2;
      this.image1 = image1;
      this.text3 = text3;
      this.layout1 = layout1;
      this.image2 = image2;
      this.text4 = text4;
      this.layout2 = layout2;
   }
   public static ItemLayoutBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
      // Inflates with attachToParent false even when attaching, so the inflated view itself, not
      // the parent, becomes the binding's root. A non-null parent still supplies layout
      // parameters.
      View view = inflater.inflate(2131558559, parent, false);
      // Attaching needs a non-null parent, since addView is called on it directly.
      if(attachToParent) {
         parent.addView(view);
      }
      // Tracks the id of the next required child so a missing one can be reported.
      int missingId = 2131362454;
      // Each success advances missingId to the next id before its lookup, so the id named in the
      // error is always the first one not found.
      TextView text1 = (TextView)ViewBindings.findChildViewById(view, 2131362454);
      if(text1 != null) {
         missingId = 2131362455;
         TextView text2 = (TextView)ViewBindings.findChildViewById(view, 2131362455);
         if(text2 != null) {
            missingId = 2131362456;
            ImageView image1 = (ImageView)ViewBindings.findChildViewById(view, 2131362456);
            if(image1 != null) {
               missingId = 2131362457;
               TextView text3 = (TextView)ViewBindings.findChildViewById(view, 2131362457);
               if(text3 != null) {
                  missingId = 2131362458;
                  LinearLayout layout1 = (LinearLayout)ViewBindings.findChildViewById(view, 2131362458);
                  if(layout1 != null) {
                     missingId = 2131362459;
                     ImageView image2 = (ImageView)ViewBindings.findChildViewById(view, 2131362459);
                     if(image2 != null) {
                        missingId = 2131362460;
                        TextView text4 = (TextView)ViewBindings.findChildViewById(view, 2131362460);
                        if(text4 != null) {
                           missingId = 2131362461;
                           LinearLayout layout2 = (LinearLayout)ViewBindings.findChildViewById(view, 2131362461);
                           if(layout2 != null) {
                              // The root is cast to RoundLinearLayout, so the layout's top-level
                              // view must be of that type.
                              return new ItemLayoutBinding((RoundLinearLayout)view, text1, text2, image1, text3, layout1, image2, text4, layout2);
                           }
                        }
                     }
                  }
               }
            }
         }

      }

      // Reached only when a lookup returned null. getResourceName turns missingId into its
      // resource name for the message.
      throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
   }
   @Override
   public final View getRoot() {
      return this.rootView;
   }
   public static ItemLayoutBinding inflate(LayoutInflater inflater) {
      // With no parent, there are no parent layout parameters and nothing is attached.
      return inflate(inflater, (ViewGroup)null, false);
   }
}
