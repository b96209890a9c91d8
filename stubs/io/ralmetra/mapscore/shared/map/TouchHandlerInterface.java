// Stand-in for the map SDK's touch handler (native renderer): touches are not turned into gestures.
package io.ralmetra.mapscore.shared.map;

public class TouchHandlerInterface {
}
