// Stand-in for the map SDK's enum LoaderStatus (native renderer).
package io.ralmetra.mapscore.shared.map.loader;

public enum LoaderStatus {
    OK,
    NOOP,
    ERROR_400,
    ERROR_404,
    ERROR_TIMEOUT,
    ERROR_NETWORK,
    ERROR_OTHER
}
