/*
 * Shares one device location stream among registered listeners, using the fused provider when
 * Google Play services is available and the platform LocationManager otherwise. Adding the first
 * listener starts updates. Removing the last one stops them and cancels the pending last-location
 * fetch. restartIfPermitted starts updates again when listeners exist and location is enabled.
 * Each update is stored in lastLocation and delivered to a copy of the listener set. The methods
 * that read or change that set are synchronized on the instance.
 */
package unnamed

import android.annotation.SuppressLint
import android.content.Context
import android.location.Location
import android.location.LocationManager
import android.os.Handler
import android.os.Looper
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.GoogleApiAvailability
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationServices
import com.google.android.gms.tasks.Tasks
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class LocationService(context: Context) {

    private val context = context.applicationContext

    interface LocationListener {
        fun onLocationChanged(location: Location)
    }

    /**
     * Instances come through SingletonHolder with a Context argument; the constructor keeps only
     * the application context.
     */
    companion object : SingletonHolder<LocationService, Context>(::LocationService)

    /**
     * Computed once on first use, so a later change in Play services availability is not seen by
     * this instance.
     */
    private val playServicesAvailable by lazy {
        GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(context) == ConnectionResult.SUCCESS
    }

    private val fusedClient by lazy { LocationServices.getFusedLocationProviderClient(this.context) }

    private val locationManager by lazy { context.getSystemService(Context.LOCATION_SERVICE) as LocationManager }

    private val legacyListener by lazy { LegacyLocationListener(this) }

    private val looper = Looper.getMainLooper()
    private val handler = Handler(looper)

    private val listeners = mutableSetOf<LocationListener>()

    var lastLocation: Location? = null
        private set

    // Kept as a single instance so that the same callback is used for registering and removing updates
    private val fusedCallback: (Location) -> Unit = this::onLocationUpdate
    /**
     * The fused listener forwards to fusedCallback, and removeLocationUpdates receives this same
     * object.
     */
    private val fusedListener = com.google.android.gms.location.LocationListener { fusedCallback(it) }

    /**
     * Holds the one-shot last-location fetch, so removing the last listener can cancel it.
     */
    private var locationJob: Job? = null

    @Synchronized
    fun restartIfPermitted() {
        // With no listeners this does nothing, so updates restart only when someone is waiting for
        // them.
        if (this@LocationService.listeners.isNotEmpty()) {
            if (context.locationState().isEnabled) {
                this@LocationService.startLocationService()
            }
        }
    }

    @Synchronized
    fun onLocationUpdate(location: Location) {
        val location2 = location
        this@LocationService.lastLocation = location2
        // Iterating over a copy lets a listener add or remove listeners during its callback
        // without a ConcurrentModificationException.
        for (listener in this@LocationService.listeners.toList()) {
            listener.onLocationChanged(location2)
        }
    }

    @Synchronized
    fun addListener(listener: LocationListener) {
        val listener2 = listener
        // Duplicates are ignored, so the size check below sees 1 only when the set was empty
        // before this call.
        if (!this@LocationService.listeners.contains(listener2)) {
            this@LocationService.listeners.add(listener2)
            if (this@LocationService.lastLocation != null) {
                // The cached location is posted to the main handler rather than delivered inline,
                // so the listener gets it after addListener returns, and only if lastLocation is
                // still non-null at that point.
                this@LocationService.handler.post {
                    this@LocationService.lastLocation?.let { listener2.onLocationChanged(it) }
                }
            }
            // Only the change from zero to one listener starts updates; later listeners share
            // them.
            if (this@LocationService.listeners.size == 1) {
                this@LocationService.startLocationService()
            }
        }
    }

    fun startLocationService() {
        if (context.locationState().isEnabled) {
            // The blocking fetch runs on Dispatchers.Default. Any result is passed back to
            // onLocationUpdate on the main thread.
            this@LocationService.locationJob = GlobalScope.launch(Dispatchers.Main.immediate) {
                val location = withContext(Dispatchers.Default) {
                    fetchLastLocation()
                }

                location?.let {
                    this@LocationService.onLocationUpdate(it)
                }
            }

            if (this@LocationService.playServicesAvailable) {
                // Asks for updates every 10000 ms and no faster than one per 1000 ms.
                val locationRequest = LocationRequest.Builder(10000).run {
                    setPriority(102)
                    setMinUpdateIntervalMillis(1000)
                    build()
                }
                fusedClient.requestLocationUpdates(locationRequest, fusedListener, looper)
            } else {
                val legacyLocationManager = locationManager
                // false lists every provider, enabled or not. Each one is registered with a 10000
                // ms interval and a 0 m minimum distance.
                val providers: List<String> = legacyLocationManager.getProviders(false)

                for (provider in providers) {
                    legacyLocationManager.requestLocationUpdates(
                        provider, 10000, 0f, legacyListener, looper
                    )
                }
            }
        }

    }

    /** The last position that Play services or the platform knows, null without one; blocks. */
    @SuppressLint("MissingPermission")
    private fun fetchLastLocation(): Location? = if (playServicesAvailable) {
        // A failed or interrupted task becomes null through runCatching instead of throwing.
        runCatching { Tasks.await(fusedClient.lastLocation) }.getOrNull()
    } else {
        locationManager.getProviders(true).firstNotNullOfOrNull { locationManager.getLastKnownLocation(it) }
    }

    @Synchronized
    fun removeListener(listener: LocationListener) {
        this@LocationService.listeners.remove(listener)

        // Updates stop only when the set becomes empty. Removing an absent listener while others
        // remain changes nothing.
        if (this@LocationService.listeners.isEmpty()) {
            if (this@LocationService.playServicesAvailable) {
                fusedClient.removeLocationUpdates(fusedListener)
            } else {
                this@LocationService.locationManager
                    .removeUpdates(legacyListener)
            }
            this@LocationService.locationJob?.cancel()
            this@LocationService.locationJob = null
        }
    }
}
