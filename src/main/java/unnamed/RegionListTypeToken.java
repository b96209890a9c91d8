/*
 * Captures the generic type ArrayList of WarnregionTriangulation so that Gson can deserialize
 * region lists.
 */
package unnamed;

import ch.admin.meteoswiss.shared.map.WarnregionTriangulation;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

public final class RegionListTypeToken extends TypeToken<ArrayList<WarnregionTriangulation>> {
}
