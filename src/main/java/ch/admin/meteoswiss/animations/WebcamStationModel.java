/*
 * Holds a station's coordinates, altitude, id, name, preview bytes and its list of webcam
 * animation models, exposed through getters only.
 */
package ch.admin.meteoswiss.animations;

import java.util.ArrayList;

public class WebcamStationModel{

    /**
     * Initialized empty, so a fresh instance returns an empty list rather than null.
     */
    private ArrayList<WebcamAnimationModel> cams = new ArrayList<>();

    private float lat;
    private float lon;

    private int altitude;

    private String stationId;
    private String stationName;
    private byte[] previewBase64;

    /**
     * Returns the live list as a raw type, so changes made by callers alter this station's list.
     */
    public final ArrayList getCams() {
        return this.cams;
    }

    public final float getLat() {
        return this.lat;
    }

    public final float getLon() {
        return this.lon;
    }

    public final byte[] getPreviewBase64() {
        return this.previewBase64;
    }

    public final String getStationId() {
        return this.stationId;
    }

    public final String getStationName() {
        return this.stationName;
    }
}
