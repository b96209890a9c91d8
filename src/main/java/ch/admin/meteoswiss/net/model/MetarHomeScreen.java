/*
 * Wraps one list of MetarData entries, read through getOverview, which returns the list itself and
 * not a copy.
 */
package ch.admin.meteoswiss.net.model;

import ch.admin.meteoswiss.shared.map.MetarData;

import java.util.ArrayList;

public class MetarHomeScreen {

    private ArrayList<MetarData> overview;

    public MetarHomeScreen() {
    }

    public final ArrayList<MetarData> getOverview() {
        return this.overview;
    }
}
