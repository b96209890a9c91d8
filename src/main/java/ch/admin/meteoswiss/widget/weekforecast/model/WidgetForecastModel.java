/*
 * Holds the week-forecast widget's data (postal code, regional day forecasts, warnings overview
 * and homescreen graph), exposed only through getters.
 */
package ch.admin.meteoswiss.widget.weekforecast.model;

import ch.admin.meteoswiss.net.model.LegacyDayForecast;
import ch.admin.meteoswiss.shared.general.WarnOverviewEntry;
import ch.admin.meteoswiss.shared.graphs.HomescreenGraphData;
import ch.ubique.libs.net.annotation.CreateInstanceWhenNull;
import ch.ubique.libs.net.annotation.NotEmpty;

import java.util.ArrayList;

public class WidgetForecastModel {
   private int plz;
   /**
    * When AnnotationChecker runs on this model, a null or zero-length regionForecast raises
    * ValidationException.
    */
   @NotEmpty
   private LegacyDayForecast[] regionForecast;
   /**
    * AnnotationChecker replaces a null value with a new empty ArrayList, so getWarningsOverview
    * returns non-null after a check.
    */
   @CreateInstanceWhenNull
   private ArrayList<WarnOverviewEntry> warningsOverview;
   private HomescreenGraphData graph;

   public final int getPlz() {
      return this.plz;
   }

   public final LegacyDayForecast[] getRegionForecast() {
      return this.regionForecast;
   }

   public final ArrayList<WarnOverviewEntry> getWarningsOverview() {
      return this.warningsOverview;
   }

   public final HomescreenGraphData getGraph() {
      return this.graph;
   }
}
