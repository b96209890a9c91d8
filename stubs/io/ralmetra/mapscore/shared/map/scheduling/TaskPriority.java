// Stand-in for the map SDK's enum TaskPriority (native scheduler).
package io.ralmetra.mapscore.shared.map.scheduling;

public enum TaskPriority {
    HIGH,
    NORMAL,
    LOW
}
