/*
 * Holds a long time value and a list of air-quality hotspots, and only the list is exposed through
 * a getter.
 */
package ch.admin.meteoswiss.net.model;

import ch.admin.meteoswiss.shared.map.AirqualityHotspot;
import ch.ubique.libs.net.annotation.CreateInstanceWhenNull;

import java.util.ArrayList;

public class LuftHotspotData {
    private long time;
    /**
     * Carries the same CreateInstanceWhenNull marker as the Warnings fields.
     */
    @CreateInstanceWhenNull
    private ArrayList<AirqualityHotspot> data;

    public LuftHotspotData() {
    }

    public final ArrayList<AirqualityHotspot> getData() {
        return this.data;
    }
}
