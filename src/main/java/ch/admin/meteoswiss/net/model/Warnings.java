/*
 * Collects earthquake points, five maps from integer keys to lists of WarningEntry (general,
 * hydro, forest, lake hydro and river hydro) and a list of warning links. Every field carries
 * CreateInstanceWhenNull, and the class has no accessors.
 */
package ch.admin.meteoswiss.net.model;

import ch.admin.meteoswiss.shared.map.EarthquakePoint;
import ch.admin.meteoswiss.shared.map.WarnLink;
import ch.admin.meteoswiss.shared.map.WarningEntry;
import ch.ubique.libs.net.annotation.CreateInstanceWhenNull;

import java.util.ArrayList;
import java.util.HashMap;

public class Warnings {
    @CreateInstanceWhenNull
    private ArrayList<EarthquakePoint> points;
    @CreateInstanceWhenNull
    private HashMap<Integer, ArrayList<WarningEntry>> warnings;
    @CreateInstanceWhenNull
    private HashMap<Integer, ArrayList<WarningEntry>> warningsHydro;
    @CreateInstanceWhenNull
    private HashMap<Integer, ArrayList<WarningEntry>> warningsForest;
    @CreateInstanceWhenNull
    private HashMap<Integer, ArrayList<WarningEntry>> warningsLakeHydro;
    @CreateInstanceWhenNull
    private HashMap<Integer, ArrayList<WarningEntry>> warningsRiverHydro;
    @CreateInstanceWhenNull
    private ArrayList<WarnLink> urls;

    public Warnings() {
    }
}
