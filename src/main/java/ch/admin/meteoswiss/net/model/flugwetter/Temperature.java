/*
 * One temperature value at a long time stamp, with a flag that marks it as a maximum.
 */
package ch.admin.meteoswiss.net.model.flugwetter;

public class Temperature {

    private int temperature;
    private long time;
    private boolean max;

    public Temperature() {
    }

    public final int getTemperature() {
        return this.temperature;
    }

    public final long getTime() {
        return this.time;
    }

    /**
     * Returns false when the value was not flagged as a maximum.
     */
    public final boolean getMax() {
        return this.max;
    }
}
