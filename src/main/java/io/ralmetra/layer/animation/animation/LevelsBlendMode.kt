package io.ralmetra.layer.animation.animation

/** Defines the various blend modes for blending the different cloud levels shown in the interpolated cloud layer */
enum class LevelsBlendMode {
    /** Uses white-based mixing */
    WHITE_BASED_MIX,
    /** Uses default alpha blending */
    DEFAULT_ALPHA_BLENDING,
}
