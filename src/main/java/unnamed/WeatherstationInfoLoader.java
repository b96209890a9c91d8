/*
 * Deferred lookup of the fragment's weather station info: each invoke reads the metadata database
 * and station id from the fragment, fetches a string resource, and asks the database for that
 * station's info with the string as second argument.
 */
package unnamed;

import ch.admin.meteoswiss.shared.map.MetadataDatabase;
import ch.admin.meteoswiss.shared.map.WeatherstationInfo;
import kotlin.jvm.functions.Function0;

public final class WeatherstationInfoLoader implements Function0<WeatherstationInfo> {
   public final PollenStationFragment fragment;

   @Override
   public final WeatherstationInfo invoke() {
      PollenStationFragment fragment = this.fragment;
      MetadataDatabase database = fragment.getMetadataDatabase();
      String stationId = fragment.getStationId();
      String label = fragment.getString(2131887200);
      return database.getInfoForWeatherstation(stationId, label);
   }

   public WeatherstationInfoLoader(PollenStationFragment fragment) {
      this.fragment = fragment;
   }
}
