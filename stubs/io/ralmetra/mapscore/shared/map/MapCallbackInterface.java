// Stand-in for the map SDK's MapCallbackInterface (native renderer): the map asks its view to draw.
package io.ralmetra.mapscore.shared.map;

public abstract class MapCallbackInterface {
    public abstract void invalidate();
}
