/*
 * Maps integer keys to text strings and records an issue time.
 */
package ch.admin.meteoswiss.net.model;

import java.util.HashMap;

public class Textprognose {
    private HashMap<Integer, String> text;
    private long issueTime;

    public Textprognose() {
    }

    /**
     * Returns the map as a raw HashMap, so callers must cast its values themselves.
     */
    public final HashMap getText() {
        return this.text;
    }

}
