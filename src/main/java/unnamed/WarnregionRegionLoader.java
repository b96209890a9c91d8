/*
 * Loads warning-region geometry for the map overlay from bundled JSON assets. getRegions runs
 * loadRegions either on the caller's thread or on a new thread per call. loadRegions looks up the
 * asset for the type, parses it with Gson into a list of WarnregionTriangulation and hands the
 * list to the overlay handler.
 */
package unnamed;

import android.content.Context;
import com.google.gson.Gson;
import com.google.gson.stream.JsonReader;

import ch.admin.meteoswiss.shared.map.WarnregionLoaderCallbacks;
import ch.admin.meteoswiss.shared.map.WarnregionOverlayHandler;
import ch.admin.meteoswiss.shared.map.WarnregionType;

import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Map;
import kotlin.Pair;
import kotlin.collections.MapsKt;

public final class WarnregionRegionLoader extends WarnregionLoaderCallbacks {
    /**
     * Eight types have an asset here, and any other type makes loadRegions throw.
     */
    public static final Map<WarnregionType, String> REGION_FILES = MapsKt.mapOf(new Pair[]{new Pair(WarnregionType.MCH, "warnregions/meteoswiss_regions.json"), new Pair(WarnregionType.SLF, "warnregions/slf_regions.json"), new Pair(WarnregionType.VIRTUAL, "warnregions/virtual_regions.json"), new Pair(WarnregionType.CANTONS, "warnregions/cantons.json"), new Pair(WarnregionType.HOCHWASSER, "warnregions/hydro_regions_triangulated.json"), new Pair(WarnregionType.HOCHWASSER_LAKE, "warnregions/hydro_lakes_triangulated.json"), new Pair(WarnregionType.HOCHWASSER_RIVER, "warnregions/hydro_rivers_triangulated.json"), new Pair(WarnregionType.FOREST, "warnregions/forest_regions_triangulated.json")});
    public final Context context;
    public final boolean runInBackground;

    public WarnregionRegionLoader(Context context, boolean runInBackground) {
        this.context = context;
        this.runInBackground = runInBackground;
    }

    public final void loadRegions(WarnregionType warnregionType, WarnregionOverlayHandler warnregionOverlayHandler) {
        String str = REGION_FILES.get(warnregionType);
        if (str != null) {
            // try-with-resources closes the reader, and through it the asset stream, on every
            // path.
            try (JsonReader jsonReader = new JsonReader(new InputStreamReader(this.context.getAssets().open(str)))) {
                Object fromJson = new Gson().fromJson(jsonReader, new RegionListTypeToken().getType());
                warnregionOverlayHandler.setRegions(warnregionType, (ArrayList) fromJson);
                return;
            } catch (IOException e) {
                e.printStackTrace();
                return;
            }
        }
        ExceptionUtils.throwIllegalState("Unknown warnregion type");
    }

    @Override // ch.admin.meteoswiss.shared.map.WarnregionLoaderCallbacks
    public final void getRegions(final WarnregionType warnregionType, final WarnregionOverlayHandler warnregionOverlayHandler) {
        if (this.runInBackground) {
            // With background loading, setRegions is called on the new thread, and getRegions
            // returns before loading ends.
            new Thread(() -> loadRegions(warnregionType, warnregionOverlayHandler)).start();
        } else {
            loadRegions(warnregionType, warnregionOverlayHandler);
        }
    }
}
