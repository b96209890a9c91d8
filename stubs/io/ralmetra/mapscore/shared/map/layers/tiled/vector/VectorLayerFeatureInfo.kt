// Stand-in for the map SDK's record VectorLayerFeatureInfo (native renderer): plain data.
package io.ralmetra.mapscore.shared.map.layers.tiled.vector

data class VectorLayerFeatureInfo(val identifier: String, val properties: HashMap<String, VectorLayerFeatureInfoValue>)
