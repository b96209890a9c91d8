/*
 * Provides shared default instances: an easing that returns its input unchanged, and a font-scale
 * context and density provider that report 1 for every value. It also supplies a suspend helper
 * that runs a scroll through a converter and turns the stored amount into a PackedOffset.
 */
package unnamed

object AnimationUtils2 {
    val NO_OP_HELPER = NoOpHelper()
    val NO_OP_EASING: FloatInterpolator = LinearEasing
    val FONT_SIZE_ELEMENT_KEY: FloatKeyed = FontScaleContext
    val WEIGHT_ELEMENT_KEY: DensityProvider = ScreenDensity
}

private object LinearEasing : FloatInterpolator {
    override fun interpolate(v: Float): Float = v
}

private object FontScaleContext: FloatKeyed {
    override fun getFontScale() = 1f
}

internal object ScreenDensity : DensityProvider  {
    override fun getScaleFactor() = 1f

    override fun getDensity() = 1f
}

suspend fun waitForFrame(converter: ScrollUnitConverter, packedOffset: Long): PackedOffset {
    val result = FloatHolder()
    // result is handed to the scroll block, and its value is read only after scroll returns, so
    // the conversion uses whatever the block stored there.
    converter.scroll(ScrollPriority.Default, SemanticsScrollByCoroutine(converter, packedOffset, result, null))
    val converted = converter.convert(result.value)
    return PackedOffset(converted)
}

fun DelegateTarget.createDelegate(vd: Surface, enabled: Boolean, inverted: Boolean, config: DelegateConfig?): Modifier2 {
    return DelegateElement(this, vd, enabled, inverted, config)
}
