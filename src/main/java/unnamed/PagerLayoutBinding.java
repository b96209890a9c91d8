/*
 * View binding for a pager screen: inflate builds the layout, checks each required child by id in
 * a fixed order, and wraps the root ConstraintLayout with the found views. Several children are
 * only checked for presence and not stored. If any lookup fails, it throws a NullPointerException
 * carrying the resource name of the first missing id.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager2.widget.ViewPager2;

import ch.admin.meteoswiss.shared.R;

import com.tbuonomo.viewpagerdotsindicator.DotsIndicator;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class PagerLayoutBinding implements ViewBinding {
   public final ImageButton closeButton;
   public final FrameLayout contentFrame;
   public final TextView footerText;
   public final TextView headerText;
   public final ImageView iconImage;
   public final DotsIndicator pageIndicator;
   public final ViewPager2 pager;
   public final Button actionButton;
   /**
    * Root of the inflated layout, returned by getRoot.
    */
   public final ConstraintLayout rootView;
   public final TextView titleText;

   public PagerLayoutBinding(ConstraintLayout rootView, ImageButton closeButton, FrameLayout contentFrame, TextView footerText, DotsIndicator pageIndicator, Button actionButton, ImageView iconImage, TextView headerText, TextView titleText, ViewPager2 pager) {
      this.rootView = rootView;
      this.closeButton = closeButton;
      this.contentFrame = contentFrame;
      this.footerText = footerText;
      this.pageIndicator = pageIndicator;
      this.actionButton = actionButton;
      this.iconImage = iconImage;
      this.headerText = headerText;
      this.titleText = titleText;
      this.pager = pager;
   }

   /**
    * Inflates without a parent, so the view is not attached and gets no parent layout params.
    */
   public static PagerLayoutBinding inflate(LayoutInflater inflater) {
      return inflate(inflater, (ViewGroup)null, false);
   }

   public static PagerLayoutBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
      // Passing parent with attach false lets the inflater build layout params from parent while
      // attaching happens only below, when asked.
      View view = inflater.inflate(2131558455, parent, false);
      if(attachToParent) {
         // parent must be non-null when attachToParent is true, or this line throws.
         parent.addView(view);
      }

      // id always holds the id being looked up, so when a lookup fails the error names that id.
      int id = 2131361959;
      // Presence check only; the view found here is not kept.
      if((FrameLayout)ViewBindings.findChildViewById(view, 2131361959) != null) {
         id = 2131362020;
         ImageButton closeButton = (ImageButton)ViewBindings.findChildViewById(view, 2131362020);
         if(closeButton != null) {
            id = 2131362087;
            FrameLayout contentFrame = (FrameLayout)ViewBindings.findChildViewById(view, 2131362087);
            if(contentFrame != null) {
               id = 2131362140;
               TextView footerText = (TextView)ViewBindings.findChildViewById(view, 2131362140);
               if(footerText != null) {
                  id = 2131362164;
                  DotsIndicator pageIndicator = (DotsIndicator)ViewBindings.findChildViewById(view, 2131362164);
                  if(pageIndicator != null) {
                     id = 2131362313;
                     // This and the next two lookups are presence checks only; their views are not
                     // passed to the constructor.
                     if((TextView)ViewBindings.findChildViewById(view, 2131362313) != null) {
                        id = 2131362314;
                        if((Barrier)ViewBindings.findChildViewById(view, 2131362314) != null) {
                           id = 2131362479;
                           if((ImageView)ViewBindings.findChildViewById(view, 2131362479) != null) {
                              id = 2131362581;
                              Button actionButton = (Button)ViewBindings.findChildViewById(view, 2131362581);
                              if(actionButton != null) {
                                 id = 2131362641;
                                 ImageView iconImage = (ImageView)ViewBindings.findChildViewById(view, 2131362641);
                                 if(iconImage != null) {
                                    id = 2131362737;
                                    TextView headerText = (TextView)ViewBindings.findChildViewById(view, 2131362737);
                                    if(headerText != null) {
                                       // This child is found through the shared module's
                                       // R.id.title rather than a literal number.
                                       id = R.id.title;
                                       TextView titleText = (TextView)ViewBindings.findChildViewById(view, R.id.title);
                                       if(titleText != null) {
                                          id = 2131362973;
                                          ViewPager2 pager = (ViewPager2)ViewBindings.findChildViewById(view, 2131362973);
                                          if(pager != null) {
                                             // The cast assumes the layout root is a
                                             // ConstraintLayout; any other root type throws
                                             // ClassCastException.
                                             return new PagerLayoutBinding((ConstraintLayout)view, closeButton, contentFrame, footerText, pageIndicator, actionButton, iconImage, headerText, titleText, pager);
                                          }
                                       }
                                    }
                                 }
                              }
                           }
                        }
                     }
                  }
               }
            }
         }
      }

      // Reached from any failed lookup; getResourceName turns the saved id into a readable
      // resource name for the message.
      throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
   }

   @Override
   public View getRoot() {
      // The ConstraintLayout produced by inflation.
      return this.rootView;
   }
}
