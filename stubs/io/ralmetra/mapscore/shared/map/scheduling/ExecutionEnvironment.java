// Stand-in for the map SDK's enum ExecutionEnvironment (native scheduler).
package io.ralmetra.mapscore.shared.map.scheduling;

public enum ExecutionEnvironment {
    IO,
    COMPUTATION,
    GRAPHICS
}
