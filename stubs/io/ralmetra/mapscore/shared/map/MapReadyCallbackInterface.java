// Stand-in for the map SDK's MapReadyCallbackInterface (native renderer): told how a ready frame went.
package io.ralmetra.mapscore.shared.map;

public abstract class MapReadyCallbackInterface {
    public abstract void stateDidUpdate(LayerReadyState state) throws InterruptedException;
}
