/*
 * One trend in a METAR report: its TrendType, a probability and a nested MetarDetail with the
 * changed conditions.
 */
package ch.admin.meteoswiss.net.model.flugwetter;

public class TrendDetail {
    private TrendType type;
    private MetarDetail change;
    private Integer probability;

    public TrendDetail() {
    }

    public final MetarDetail getChange() {
        return this.change;
    }

    /**
     * Boxed, so it is null when no probability was given.
     */
    public final Integer getProbability() {
        return this.probability;
    }

    public final TrendType getType() {
        return this.type;
    }
}
