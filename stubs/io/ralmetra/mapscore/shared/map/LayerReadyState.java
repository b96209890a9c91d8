// Stand-in for the map SDK's enum LayerReadyState (native renderer).
package io.ralmetra.mapscore.shared.map;

public enum LayerReadyState {
    READY,
    NOT_READY,
    ERROR,
    TIMEOUT_ERROR
}
