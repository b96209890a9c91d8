// Stand-in for the map SDK's FeatureInfoValueFactory (native renderer): builds feature values.
package io.ralmetra.mapscore.shared.map.layers.tiled.vector

abstract class FeatureInfoValueFactory {
    companion object {
        @JvmStatic
        fun createString(value: String) = VectorLayerFeatureInfoValue(value, null, null, null, null, null, null)

        @JvmStatic
        fun createInt(value: Int) = VectorLayerFeatureInfoValue(null, null, value.toLong(), null, null, null, null)

        @JvmStatic
        fun createBool(value: Boolean) = VectorLayerFeatureInfoValue(null, null, null, value, null, null, null)

        @JvmStatic
        fun createListFloat(value: ArrayList<Float>) = VectorLayerFeatureInfoValue(null, null, null, null, null, value, null)

        @JvmStatic
        fun createListString(value: ArrayList<String>) = VectorLayerFeatureInfoValue(null, null, null, null, null, null, value)
    }
}
