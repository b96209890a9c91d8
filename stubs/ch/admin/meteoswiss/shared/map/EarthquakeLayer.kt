// Stand-in for the app's native earthquake polygon layer (meteoswiss_shared renderer), made by
// EarthquakeFactory.earthquakeLayer: draws nothing, keeps the earthquakes and the dark mode.
package ch.admin.meteoswiss.shared.map

import io.ralmetra.mapscore.shared.map.layers.polygon.PolygonLayerInterface

class EarthquakeLayer(val earthquakes: ArrayList<EarthquakePoint>?, val darkMode: Boolean) : PolygonLayerInterface()
