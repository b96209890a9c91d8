package ch.admin.meteoswiss.v3.dangers

import io.ralmetra.mapscore.shared.map.layers.tiled.vector.Tiled2dMapVectorLayerInterface
import io.ralmetra.mapscore.shared.map.layers.tiled.vector.VectorLayerFeatureInfoValue

/** The selection state (the filtered feature properties) handed to the warnings layer's style. */
class WarningsLayerUpdate(val features: HashMap<String, VectorLayerFeatureInfoValue>) {
    fun applyTo(layer: Tiled2dMapVectorLayerInterface) = layer.setGlobalState(features)
}
