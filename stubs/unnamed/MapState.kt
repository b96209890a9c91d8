// Stand-in for the map SDK's map view state (native renderer's Android view).
package unnamed

enum class MapState {
    UNINITIALIZED,
    INITIALIZED,
    RESUMED,
    PAUSED,
}
