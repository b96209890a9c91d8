/*
 * Holds an optional texture holder and a required QuadCoord returned by a loader.
 */
package io.ralmetra.layer.animation.animation

import io.ralmetra.mapscore.shared.graphics.objects.TextureHolderInterface
import io.ralmetra.mapscore.shared.map.coordinates.QuadCoord

data class AnimationLoaderResult (val imageData: TextureHolderInterface?, val quad: QuadCoord)
