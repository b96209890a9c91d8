// Stand-in for the app's native webcam icon layer on the v3 map (meteoswiss_shared renderer), made
// by WebcamLayerInterface.create: draws nothing, keeps its database and callbacks and counts the
// data updates it is told of.
package ch.admin.meteoswiss.shared.map

import io.ralmetra.mapscore.shared.map.LayerInterface

class WebcamLayer(val database: MetadataDatabase, val callbacks: WebcamLayerCallbacksInterface) : WebcamLayerInterface() {
    private val layer = LayerInterface()

    var dataUpdates = 0
        private set

    override fun asLayerInterface(): LayerInterface = layer

    override fun newDataAvailable() {
        dataUpdates++
    }
}
