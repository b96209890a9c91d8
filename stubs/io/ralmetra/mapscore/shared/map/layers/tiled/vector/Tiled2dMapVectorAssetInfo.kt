// Stand-in for the map SDK's record Tiled2dMapVectorAssetInfo (native renderer): plain data.
package io.ralmetra.mapscore.shared.map.layers.tiled.vector

import io.ralmetra.mapscore.shared.graphics.common.RectI
import io.ralmetra.mapscore.shared.graphics.objects.TextureHolderInterface

data class Tiled2dMapVectorAssetInfo(val featureIdentifiersUv: HashMap<String, RectI>, val texture: TextureHolderInterface?)
