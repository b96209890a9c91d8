/*
 * Wraps the list of webcam stations shown in an overview, returned through getStations without
 * copying.
 */
package ch.admin.meteoswiss.net.model;

import ch.admin.meteoswiss.animations.WebcamStationModel;

import java.util.ArrayList;

public class WebcamOverviewModel {
    private ArrayList<WebcamStationModel> stations;

    public WebcamOverviewModel() {
    }

    public final ArrayList<WebcamStationModel> getStations() {
        return stations;
    }
}
