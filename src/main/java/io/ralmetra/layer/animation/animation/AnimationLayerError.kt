/*
 * Pairs a required error type with an optional loader status and error code.
 */
package io.ralmetra.layer.animation.animation

import io.ralmetra.mapscore.shared.map.loader.LoaderStatus

data class AnimationLayerError (val loaderStatus: LoaderStatus?, val errorCode: String?, val type: AnimationLayerErrorType)
