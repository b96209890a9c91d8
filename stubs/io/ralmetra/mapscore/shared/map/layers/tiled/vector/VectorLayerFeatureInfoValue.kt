// Stand-in for the map SDK's record VectorLayerFeatureInfoValue (native renderer): plain data,
// one of the fields is set.
package io.ralmetra.mapscore.shared.map.layers.tiled.vector

import io.ralmetra.mapscore.shared.graphics.common.Color

data class VectorLayerFeatureInfoValue(
    val stringVal: String?,
    val doubleVal: Double?,
    val intVal: Long?,
    val boolVal: Boolean?,
    val colorVal: Color?,
    val listFloatVal: ArrayList<Float>?,
    val listStringVal: ArrayList<String>?,
)
