/*
 * Binding of the settings screen, built through one private constructor. inflate creates the
 * layout, and the constructor fills every field through find, which throws on the first id the
 * layout lacks. Field names do not follow the ids, so the id beside each assignment shows, for
 * instance, which check box is which.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ch.admin.meteoswiss.R;

/**
 * Binding for the settings screen (layout v3_fragment_settings): the location and notification
 * permission rows, the location list rows, the night mode and text language boxes, the purchase
 * box, the survey buttons and the info footer.
 */
public final class V3FragmentSettingsBinding implements ViewBinding {
   public final ScrollView rootView;
   public final ConstraintLayout firstConstraintLayout;
   public final TextView firstLabel;
   public final TextView secondText;
   public final ConstraintLayout secondConstraintLayout;
   public final TextView fourthText;
   public final TextView thirdText;
   public final View firstRow;
   public final View secondRow;
   public final View thirdRow;
   public final CheckBox firstCheckBox;
   public final CheckBox secondCheckBox;
   public final CheckBox thirdCheckBox;
   public final CheckBox fourthCheckBox;
   public final CheckBox fifthCheckBox;
   public final CheckBox sixthCheckBox;
   public final View roundedContainer;
   public final ImageView iconView;
   public final TextView titleView;
   public final TextView subtitleView;
   public final Button firstButton;
   public final Button secondButton;
   public final TextView footerView;

   private V3FragmentSettingsBinding(View view) {
      rootView = (ScrollView) view;
      // The two ConstraintLayouts are the location-permission and notification rows, each followed
      // by its label and warning. thirdText is the notification warning, despite its name.
      firstConstraintLayout = find(view, R.id.settings_location_permission_row);
      firstLabel = find(view, R.id.settings_location_permission_label);
      secondText = find(view, R.id.settings_location_permission_warning);
      secondConstraintLayout = find(view, R.id.settings_notification_row);
      fourthText = find(view, R.id.settings_notification_label);
      thirdText = find(view, R.id.settings_notification_warning);
      firstRow = find(view, R.id.settings_weather_stations_row);
      secondRow = find(view, R.id.settings_forecast_locations_row);
      thirdRow = find(view, R.id.settings_feedback_row);
      // The first three check boxes are system, light and dark night mode. The next three are
      // French, German and Italian text language.
      firstCheckBox = find(view, R.id.settings_darkmode_system);
      secondCheckBox = find(view, R.id.settings_darkmode_light);
      thirdCheckBox = find(view, R.id.settings_darkmode_dark);
      fourthCheckBox = find(view, R.id.settings_language_fr);
      fifthCheckBox = find(view, R.id.settings_language_de);
      sixthCheckBox = find(view, R.id.settings_language_it);
      roundedContainer = find(view, R.id.settings_purchase_container);
      iconView = find(view, R.id.settings_purchase_icon);
      titleView = find(view, R.id.settings_purchase_title);
      subtitleView = find(view, R.id.settings_purchase_subtitle);
      firstButton = find(view, R.id.settings_plus_button);
      secondButton = find(view, R.id.settings_plus_language_button);
      footerView = find(view, R.id.settings_footer);
   }

   /**
    * T is inferred from the field being assigned and erased at run time. A view of the wrong class
    * is therefore reported as ClassCastException at that assignment, not inside find.
    */
   private static <T extends View> T find(View view, int id) {
      T child = ViewBindings.findChildViewById(view, id);
      if (child == null) {
         // The message adds the full resource name of the missing id, so the crash names which
         // settings view the layout lacks.
         throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
      }
      return child;
   }

   public static V3FragmentSettingsBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
      // The parent only gives layout params here. Attaching happens next, only when asked, and
      // then needs a non-null parent.
      View view = inflater.inflate(R.layout.v3_fragment_settings, parent, false);
      if (attachToParent) {
         parent.addView(view);
      }
      return new V3FragmentSettingsBinding(view);
   }

   @Override
   public View getRoot() {
      return rootView;
   }
}
