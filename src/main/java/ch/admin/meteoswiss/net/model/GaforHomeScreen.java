/*
 * Holds a list of GaforData entries and one long timestamp, both read through getters.
 */
package ch.admin.meteoswiss.net.model;

import ch.admin.meteoswiss.shared.map.GaforData;

import java.util.ArrayList;

public class GaforHomeScreen {
    private ArrayList<GaforData> gafors;
    private long timestamp;

    public final ArrayList<GaforData> getGafors() {
        return gafors;
    }

    public final long getTimestamp() {
        return this.timestamp;
    }
}
