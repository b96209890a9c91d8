/*
 * Holds typed references to the views of one inflated card layout. inflate looks up each required
 * child ID in a fixed order, with one nested null check per view, and returns the binding only
 * when every lookup succeeds. Otherwise it throws with the name of the ID that failed. Several
 * looked-up views are required but not stored, and getRoot exposes the outer LinearLayout.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;

import ch.admin.meteoswiss.v3.common.view.V3Toolbar;
import ch.admin.meteoswiss.v3.common.view.rounded.RoundFrameLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ForecastCardBinding implements ViewBinding {
   /**
    * Outer view of the card. inflate casts the inflated root to LinearLayout, so the layout's top
    * element must be a LinearLayout.
    */
   public final LinearLayout rootView;
   /**
    * The afternoon icon, the afternoon text and the aggregated temperature are the first three
    * lookups, so a layout lacking any of them fails before the rest are searched.
    */
   public final ImageView afternoonIconView;
   public final TextView afternoonView;
   public final TextView aggregatedTemperatureView;
   public final RoundFrameLayout cardBorder;
   /**
    * Six check boxes in first/second pairs for aggregated, split-afternoon and split-morning; each
    * one is a separate required lookup.
    */
   public final CheckBox firstAggregated;
   public final CheckBox firstSplitAfternoon;
   public final CheckBox firstSplitMorning;
   /**
    * Three LinearLayouts looked up under consecutive IDs, all required.
    */
   public final LinearLayout forecast1h;
   public final LinearLayout forecast2h;
   public final LinearLayout forecast3h;
   /**
    * forecastButton and mapButton are cast to Button in inflate, so that cast fails with
    * ClassCastException if the layout gives these IDs another view type.
    */
   public final Button forecastButton;
   public final CheckBox secondAggregated;
   public final CheckBox secondSplitAfternoon;
   public final CheckBox secondSplitMorning;
   public final Button mapButton;
   public final TextView metadataView;
   /**
    * Morning and night each have a ConstraintLayout container plus text views, and all of them are
    * required lookups.
    */
   public final ConstraintLayout morningAggregatedContainer;
   public final TextView morningAggregatedView;
   public final TextView morningTemperatureView;
   public final ConstraintLayout nightAggregatedContainer;
   public final TextView nightAggregatedView;
   public final TextView nightTemperatureView;

   @Override
   public final View getRoot() {
      return this.rootView;
   }

   /**
    * Parameters follow the lookup order in inflate, not the field order. secondAggregated comes
    * right after firstAggregated, and firstSplitMorning comes after forecastButton, so positional
    * callers must match exactly.
    */
   public ForecastCardBinding(LinearLayout rootView, ImageView afternoonIconView, TextView afternoonView, TextView aggregatedTemperatureView, RoundFrameLayout cardBorder, CheckBox firstAggregated, CheckBox secondAggregated, CheckBox firstSplitAfternoon, LinearLayout forecast1h, LinearLayout forecast2h, LinearLayout forecast3h, Button forecastButton, CheckBox firstSplitMorning, CheckBox secondSplitAfternoon, CheckBox secondSplitMorning, Button mapButton, TextView metadataView, ConstraintLayout morningAggregatedContainer, TextView morningAggregatedView, TextView morningTemperatureView, ConstraintLayout nightAggregatedContainer, TextView nightAggregatedView, TextView nightTemperatureView) {
      this.rootView = rootView;
      this.afternoonIconView = afternoonIconView;
      this.afternoonView = afternoonView;
      this.aggregatedTemperatureView = aggregatedTemperatureView;
      this.cardBorder = cardBorder;
      this.firstAggregated = firstAggregated;
      this.secondAggregated = secondAggregated;
      this.firstSplitAfternoon = firstSplitAfternoon;
      this.forecast1h = forecast1h;
      this.forecast2h = forecast2h;
      this.forecast3h = forecast3h;
      this.forecastButton = forecastButton;
      this.firstSplitMorning = firstSplitMorning;
      this.secondSplitAfternoon = secondSplitAfternoon;
      this.secondSplitMorning = secondSplitMorning;
      this.mapButton = mapButton;
      this.metadataView = metadataView;
      this.morningAggregatedContainer = morningAggregatedContainer;
      this.morningAggregatedView = morningAggregatedView;
      this.morningTemperatureView = morningTemperatureView;
      this.nightAggregatedContainer = nightAggregatedContainer;
      this.nightAggregatedView = nightAggregatedView;
      this.nightTemperatureView = nightTemperatureView;
   }

   /**
    * Shorthand with no parent and no attaching. With a null parent, the inflated root gets no
    * layout params generated from a parent.
    */
   public static ForecastCardBinding inflate(LayoutInflater inflater) {
      return inflate(inflater, (ViewGroup)null, false);
   }

   public static ForecastCardBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
      // Passes parent so the root's layout params are generated from it, but passes false so the
      // root is not added yet.
      View root = inflater.inflate(2131558693, parent, false);
      // Attaches only after inflation. With attachToParent true, parent must not be null or
      // addView fails.
      if (attachToParent) {
         parent.addView(root);
      }

      // id is updated before each lookup, so at the throw it names the missing view. For example,
      // if every view through cardBorder is found but firstAggregated is not, id still holds
      // firstAggregated's ID.
      int id = 2131361931;
      // findChildViewById searches below root. The cast assumes the layout declares this ID with
      // this view type.
      ImageView afternoonIconView = (ImageView)ViewBindings.findChildViewById(root, 2131361931);
      // Each found view opens one more nested level. A null at any level skips straight to the
      // throw and leaves the later views unsearched.
      if (afternoonIconView != null) {
         id = 2131361932;
         TextView afternoonView = (TextView)ViewBindings.findChildViewById(root, 2131361932);
         if (afternoonView != null) {
            id = 2131361933;
            TextView aggregatedTemperatureView = (TextView)ViewBindings.findChildViewById(root, 2131361933);
            if (aggregatedTemperatureView != null) {
               id = 2131361971;
               RoundFrameLayout cardBorder = (RoundFrameLayout)ViewBindings.findChildViewById(root, 2131361971);
               if (cardBorder != null) {
                  id = 2131361973;
                  CheckBox firstAggregated = (CheckBox)ViewBindings.findChildViewById(root, 2131361973);
                  if (firstAggregated != null) {
                     id = 2131361974;
                     CheckBox secondAggregated = (CheckBox)ViewBindings.findChildViewById(root, 2131361974);
                     if (secondAggregated != null) {
                        id = 2131361975;
                        CheckBox firstSplitAfternoon = (CheckBox)ViewBindings.findChildViewById(root, 2131361975);
                        if (firstSplitAfternoon != null) {
                           id = 2131361976;
                           LinearLayout forecast1h = (LinearLayout)ViewBindings.findChildViewById(root, 2131361976);
                           if (forecast1h != null) {
                              id = 2131361977;
                              LinearLayout forecast2h = (LinearLayout)ViewBindings.findChildViewById(root, 2131361977);
                              if (forecast2h != null) {
                                 id = 2131361978;
                                 LinearLayout forecast3h = (LinearLayout)ViewBindings.findChildViewById(root, 2131361978);
                                 if (forecast3h != null) {
                                    id = 2131361979;
                                    Button forecastButton = (Button)ViewBindings.findChildViewById(root, 2131361979);
                                    if (forecastButton != null) {
                                       id = 2131361980;
                                       CheckBox firstSplitMorning = (CheckBox)ViewBindings.findChildViewById(root, 2131361980);
                                       if (firstSplitMorning != null) {
                                          id = 2131361981;
                                          CheckBox secondSplitAfternoon = (CheckBox)ViewBindings.findChildViewById(root, 2131361981);
                                          if (secondSplitAfternoon != null) {
                                             id = 2131361982;
                                             CheckBox secondSplitMorning = (CheckBox)ViewBindings.findChildViewById(root, 2131361982);
                                             if (secondSplitMorning != null) {
                                                id = 2131361985;
                                                Button mapButton = (Button)ViewBindings.findChildViewById(root, 2131361985);
                                                if (mapButton != null) {
                                                   id = 2131361987;
                                                   TextView metadataView = (TextView)ViewBindings.findChildViewById(root, 2131361987);
                                                   if (metadataView != null) {
                                                      id = 2131362475;
                                                      ConstraintLayout morningAggregatedContainer = (ConstraintLayout)ViewBindings.findChildViewById(root, 2131362475);
                                                      if (morningAggregatedContainer != null) {
                                                         id = 2131362476;
                                                         TextView morningAggregatedView = (TextView)ViewBindings.findChildViewById(root, 2131362476);
                                                         if (morningAggregatedView != null) {
                                                            id = 2131362477;
                                                            TextView morningTemperatureView = (TextView)ViewBindings.findChildViewById(root, 2131362477);
                                                            if (morningTemperatureView != null) {
                                                               id = 2131362478;
                                                               // This TextView must exist but is not kept; only the
                                                               // null check uses it.
                                                               if ((TextView)ViewBindings.findChildViewById(root, 2131362478) != null) {
                                                                  id = 2131362587;
                                                                  ConstraintLayout nightAggregatedContainer = (ConstraintLayout)ViewBindings.findChildViewById(root, 2131362587);
                                                                  if (nightAggregatedContainer != null) {
                                                                     id = 2131362588;
                                                                     TextView nightAggregatedView = (TextView)ViewBindings.findChildViewById(root, 2131362588);
                                                                     if (nightAggregatedView != null) {
                                                                        id = 2131362685;
                                                                        TextView nightTemperatureView = (TextView)ViewBindings.findChildViewById(root, 2131362685);
                                                                        if (nightTemperatureView != null) {
                                                                           id = 2131362686;
                                                                           // The same holds for this TextView, the
                                                                           // NestedScrollView and the toolbar below: each is
                                                                           // required and checked, then dropped.
                                                                           if ((TextView)ViewBindings.findChildViewById(root, 2131362686) != null) {
                                                                              id = 2131362722;
                                                                              if ((NestedScrollView)ViewBindings.findChildViewById(root, 2131362722) != null) {
                                                                                 id = 2131362897;
                                                                                 if ((V3Toolbar)ViewBindings.findChildViewById(root, 2131362897) != null) {
                                                                                    // Reached only when all twenty-six lookups
                                                                                    // succeeded. The constructor receives the stored
                                                                                    // views in lookup order.
                                                                                    return new ForecastCardBinding((LinearLayout)root, afternoonIconView, afternoonView, aggregatedTemperatureView, cardBorder, firstAggregated, secondAggregated, firstSplitAfternoon, forecast1h, forecast2h, forecast3h, forecastButton, firstSplitMorning, secondSplitAfternoon, secondSplitMorning, mapButton, metadataView, morningAggregatedContainer, morningAggregatedView, morningTemperatureView, nightAggregatedContainer, nightAggregatedView, nightTemperatureView);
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

      // Reached from any failed lookup. getResourceName turns the last attempted ID into its
      // resource name for the message, and the exception type is NullPointerException.
      throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(id)));
   }
}
