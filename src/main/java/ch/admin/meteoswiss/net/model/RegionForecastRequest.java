/*
 * A HashMap from integer keys to WochenprognoseData arrays under its own type name.
 */
package ch.admin.meteoswiss.net.model;

import java.util.HashMap;

public class RegionForecastRequest extends HashMap<Integer, WochenprognoseData[]> {

    /**
     * Fixes the serialization id that HashMap, being Serializable, passes on.
     */
    private static final long serialVersionUID = 1L;

    public RegionForecastRequest() {
    }
}
