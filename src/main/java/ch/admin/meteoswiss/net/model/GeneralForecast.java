/*
 * Holds an issue time as a long and a text, with no accessors.
 */
package ch.admin.meteoswiss.net.model;

public class GeneralForecast {
    private long issueTime;
    private String text;
}
