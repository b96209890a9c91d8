/*
 * Declares three abstract operations for subclasses to supply: drawing a position indicator as a
 * TextureHolder, and starting and stopping location updates.
 */
package ch.admin.meteoswiss.shared.map

abstract class GpsOverlayCallbacks {
    abstract fun drawPositionIndicator(): TextureHolder
    abstract fun startLocationUpdates()
    abstract fun stopLocationUpdates()
}
