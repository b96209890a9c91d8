/*
 * Describes one cloud layer by a type string, an integer height and a CloudIcon.
 */
package ch.admin.meteoswiss.net.model.flugwetter;

public class CloudBase {

    private String type;
    /**
     * A primitive int, so an absent height reads as 0.
     */
    private int height;
    private CloudIcon icon;

    public CloudBase() {
    }

    public final int getHeight() {
        return this.height;
    }

    public final CloudIcon getIcon() {
        return this.icon;
    }

    public final String getType() {
        return this.type;
    }

}
