/*
 * Holds a storm bulletin's text and an active flag, and only the text has a getter.
 */
package ch.admin.meteoswiss.net.model;

public class StormBulletin {

    private boolean active;
    private String content;

    public StormBulletin() {
    }

    public final String getContent() {
        return this.content;
    }
}
