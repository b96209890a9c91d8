/*
 * Configuration value: baseUrl and both identifiers are required, while overviewUrlPath and
 * shaderConfig may be null.
 */
package io.ralmetra.layer.animation.animation

data class AnimationLayerConfig(
                                 val overviewUrlPath : String?,
                                 val baseUrl : String,
                                 val typeIdentifier : String,
                                 val fileTypeIdentifier : String,
                                 val shaderConfig : AnimationShaderConfigInterface?
) {

}
