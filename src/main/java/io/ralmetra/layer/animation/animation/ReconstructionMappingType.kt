package io.ralmetra.layer.animation.animation

/**
 * enum defining how the input values will be normalized
 */
enum class ReconstructionMappingType {
    /**
     * These values are passed to native code, so the constants must stay in step with the native
     * enum.
     */
    NONE,  // no normalization
    LOG,  // logarithmic normalization
    CUSTOM_MAPPING_DWD,
    CUSTOM_MAPPING_FLUID;
}
