/*
 * Carries a code, a name, a status colour string and float coordinates, with no accessors.
 */
package ch.admin.meteoswiss.net.model;

public class MetarHomescreenItem {
    private String code;
    private String name;
    private String statusColour;
    private float lat;
    private float lon;

    public MetarHomescreenItem() {
    }
}
