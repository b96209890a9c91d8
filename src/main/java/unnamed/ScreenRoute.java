/*
 * Lists two screens, each fixed at construction with a route string and a suffix string.
 */
package unnamed;

public enum ScreenRoute {
  HOME_SCREEN("home-screen", "-homescreen"),
  MAP_VIEW("map-view", "");

  public final String route;
  public final String suffix;

  ScreenRoute(String route, String suffix) {
    this.route = route;
    this.suffix = suffix;
  }
}
