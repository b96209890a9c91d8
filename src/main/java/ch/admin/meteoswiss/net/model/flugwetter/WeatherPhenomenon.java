/*
 * One weather group in a METAR report, made of phenomenon codes, their modifiers and an nsw flag.
 */
package ch.admin.meteoswiss.net.model.flugwetter;

import java.util.ArrayList;
import java.util.List;

public class WeatherPhenomenon {
    /**
     * Both lists start empty, so the getters return non-null lists unless a null is assigned
     * later.
     */
    private List<Phenomenon> phenomenon = new ArrayList();
    private List<PhenomenonModifier> modifier = new ArrayList();
    /**
     * Starts false.
     */
    private Boolean nsw = false;

    public WeatherPhenomenon() {
    }

    public final List<PhenomenonModifier> getModifier() {
        return this.modifier;
    }

    public final List<Phenomenon> getPhenomenon() {
        return this.phenomenon;
    }
}
