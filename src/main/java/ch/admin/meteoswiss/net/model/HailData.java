/*
 * Holds a list of hail points between a start and an end value.
 */
package ch.admin.meteoswiss.net.model;

import ch.admin.meteoswiss.shared.map.HailPoint;

import java.util.ArrayList;

public class HailData {
    private long end;
    private long start;
    private ArrayList<HailPoint> data;
}
