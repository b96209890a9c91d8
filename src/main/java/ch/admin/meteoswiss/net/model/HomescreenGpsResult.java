/*
 * Bundles a zip file and a quadrant id with a latitude and longitude pair.
 */
package ch.admin.meteoswiss.net.model;

import java.io.File;

public class HomescreenGpsResult {
    private File zipFile;
    private String quadrantId;
    private double latitude;
    private double longitude;
}
