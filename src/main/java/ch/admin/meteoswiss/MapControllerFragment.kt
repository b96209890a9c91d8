/*
 * Base for fragments that drive a map view. The map arrives through attachMap and is stored in
 * mapView, and subclasses learn of it through onMapAttached and onMapDetached. onCreateView
 * registers the fragment with MapControllerHelper once the superclass has built its view.
 */
package ch.admin.meteoswiss

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import ch.admin.meteoswiss.net.ScheduledLoaderFragment
import ch.admin.meteoswiss.v3.map.MeteoMapView

import unnamed.DataLoader
import org.koin.android.ext.android.get

abstract class MapControllerFragment<T> : ScheduledLoaderFragment<T>(), MapFragment.MapCallback {

    /**
     * Resolved from Koin on first access only, with synchronized initialization.
     */
    protected val mapInterfaceLazy: Lazy<DataLoader> = lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        get<DataLoader>()
    }

    @JvmField
    var mapView: MeteoMapView? = null

    final override fun attachMap(mapView: MeteoMapView) {
        this.mapView = mapView
        // Without a map interface, mapView is still stored, so onMapDetached can later run without
        // a matching onMapAttached.
        if (mapView.mapInterface != null) {
            onMapAttached(mapView)
        }
    }

    final override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = super.onCreateView(inflater, container, savedInstanceState)
        MapControllerHelper.attachMapController(this)
        return view
    }

    override fun onDestroyView() {
        super.onDestroyView()
        mapView?.let { onMapDetached(it) }
        // Clearing the reference after the detach stops a second onDestroyView from detaching the
        // same map twice.
        mapView = null
    }

    final override fun onStop() {
        super.onStop()
        mapView?.let { mapView ->
            if (mapView.mapInterface != null) {
                // no map work is done on stop
            }
        }
    }

    abstract fun onMapAttached(mapView: MeteoMapView)
    abstract fun onMapDetached(mapView: MeteoMapView)
}
