/*
 * A HashMap from string keys to LegacyLauncherCurrentWeather that adds no members.
 */
package ch.admin.meteoswiss.net.model;

import java.util.HashMap;

public class HomescreenStationOverview extends HashMap<String, LegacyLauncherCurrentWeather> {
}
