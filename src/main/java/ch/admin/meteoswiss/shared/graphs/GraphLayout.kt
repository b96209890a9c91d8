package ch.admin.meteoswiss.shared.graphs

import kotlin.math.ceil
import kotlin.math.floor
import kotlin.math.roundToInt

internal const val HOUR_MS = 3_600_000L

/**
 * Colours of the Kotlin graph renderers, each as a day and a dark colour for CanvasDelegate.
 */
internal object GraphColors {
    val TEXT = intArrayOf(0xFF333333.toInt(), 0xFFEEEEEE.toInt())
    val GRID = intArrayOf(0x33000000, 0x33FFFFFF)
    val NOW = intArrayOf(0xFF0066CC.toInt(), 0xFF66AAFF.toInt())
    val TEMPERATURE = intArrayOf(0xFFD7301F.toInt(), 0xFFFF6B5B.toInt())
    val TEMPERATURE_RANGE = intArrayOf(0x40D7301F, 0x60FF6B5B)
    val PRECIPITATION = intArrayOf(0xFF1F78D1.toInt(), 0xFF5AA9F5.toInt())
    val PRECIPITATION_RANGE = intArrayOf(0x501F78D1, 0x705AA9F5)
    val WIND = intArrayOf(0xFF4D4D4D.toInt(), 0xFFCCCCCC.toInt())
    val WIND_RANGE = intArrayOf(0x334D4D4D, 0x44CCCCCC)
    val SUNSHINE = intArrayOf(0xFFF2B705.toInt(), 0xFFFFD24D.toInt())
    val NORM = intArrayOf(0xFF000000.toInt(), 0xFFFFFFFF.toInt())
    val ABOVE = intArrayOf(0xFFD7301F.toInt(), 0xFFFF6B5B.toInt())
    val BELOW = intArrayOf(0xFF1F78D1.toInt(), 0xFF5AA9F5.toInt())
}

internal fun CanvasDelegate.fill(color: IntArray) = setFillStyle(color[0], color[1])

internal fun CanvasDelegate.line(color: IntArray, width: Float) = setLineStyle(color[0], color[1], width)

internal fun CanvasDelegate.text(color: IntArray, size: Float, h: HorizontalTextAlignment, v: VerticalTextAlignment) =
    setTextStyle(color[0], color[1], size.roundToInt(), false, h, v)

/** The value at i, or null where the series is absent, too short or holds no finite number. */
internal fun List<Float>?.at(i: Int): Float? = this?.getOrNull(i)?.takeIf { it.isFinite() }

internal fun List<Float>?.finite(): List<Float> = this?.mapNotNull { (it as Float?)?.takeIf { v -> v.isFinite() } } ?: emptyList()

/**
 * A linear value axis from the values it must show, widened to whole steps (and to zero where
 * asked), mapped onto a pixel band from top to bottom.
 */
internal class ValueScale(values: List<Float>, val step: Float, includeZero: Boolean, minSpan: Float = step) {
    val min: Float
    val max: Float

    init {
        var lo = values.minOrNull() ?: 0f
        var hi = values.maxOrNull() ?: 0f
        if (includeZero) {
            lo = minOf(lo, 0f)
            hi = maxOf(hi, 0f)
        }
        lo = floor(lo / step) * step
        hi = ceil(hi / step) * step
        if (hi - lo < minSpan) hi = lo + ceil(minSpan / step) * step
        min = lo
        max = hi
    }

    fun ticks(): List<Float> = (0..((max - min) / step).roundToInt()).map { min + it * step }

    fun y(value: Float, top: Float, bottom: Float): Float = bottom - (value - min) / (max - min) * (bottom - top)

    fun label(value: Float, unit: String): String =
        (if (step < 1f) "%.1f".format(value) else value.roundToInt().toString()) + unit
}

/** Labels of a value axis, aligned at x as alignment says, with the width of the widest one. */
internal fun CanvasDelegate.drawScaleLabels(scale: ValueScale, unit: String, x: Float, top: Float, bottom: Float,
                                            textSize: Float, alignment: HorizontalTextAlignment): Float {
    text(GraphColors.TEXT, textSize, alignment, VerticalTextAlignment.CENTER)
    var widest = 0f
    for (tick in scale.ticks()) {
        val label = scale.label(tick, unit)
        drawText(x, scale.y(tick, top, bottom), label)
        widest = maxOf(widest, getWidthOfText(label, 1f))
    }
    return widest
}

/** Measures the widest label of a value axis, as setData needs it before anything is drawn. */
internal fun CanvasDelegate.scaleLabelWidth(scale: ValueScale, unit: String, textSize: Float): Float {
    text(GraphColors.TEXT, textSize, HorizontalTextAlignment.LEFT, VerticalTextAlignment.CENTER)
    return scale.ticks().maxOfOrNull { getWidthOfText(scale.label(it, unit), 1f) } ?: 0f
}

internal fun CanvasDelegate.drawGridLines(scale: ValueScale, left: Float, right: Float, top: Float, bottom: Float, density: Float) {
    line(GraphColors.GRID, density)
    for (tick in scale.ticks()) {
        val y = scale.y(tick, top, bottom)
        drawLine(left, y, right, y)
    }
}

/** Bars of one series, each slot wide, from the zero line of the scale up to the value. */
internal fun CanvasDelegate.drawBars(values: List<Float>?, color: IntArray, scale: ValueScale, x0: Float, slot: Float,
                                     top: Float, bottom: Float, gap: Float) {
    fill(color)
    val base = scale.y(0f.coerceIn(scale.min, scale.max), top, bottom)
    for (i in values?.indices ?: return) {
        val v = values.at(i) ?: continue
        if (v == 0f) continue
        val y = scale.y(v, top, bottom)
        fillRect(x0 + i * slot + gap, minOf(y, base), x0 + (i + 1) * slot - gap, maxOf(y, base))
    }
}

/** A line through the centre of each slot; a missing value breaks it. */
internal fun CanvasDelegate.drawSeriesLine(values: List<Float>?, color: IntArray, width: Float, scale: ValueScale,
                                           x0: Float, slot: Float, top: Float, bottom: Float) {
    line(color, width)
    for (i in 1 until (values?.size ?: 0)) {
        val a = values.at(i - 1) ?: continue
        val b = values.at(i) ?: continue
        drawLine(x0 + (i - 0.5f) * slot, scale.y(a, top, bottom), x0 + (i + 0.5f) * slot, scale.y(b, top, bottom))
    }
}

/** The band between a lower and an upper series, one quadrilateral per pair of slots. */
internal fun CanvasDelegate.drawBand(lower: List<Float>?, upper: List<Float>?, color: IntArray, scale: ValueScale,
                                     x0: Float, slot: Float, top: Float, bottom: Float) {
    fill(color)
    val n = minOf(lower?.size ?: 0, upper?.size ?: 0)
    for (i in 1 until n) {
        val l0 = lower.at(i - 1) ?: continue
        val l1 = lower.at(i) ?: continue
        val u0 = upper.at(i - 1) ?: continue
        val u1 = upper.at(i) ?: continue
        val xa = x0 + (i - 0.5f) * slot
        val xb = x0 + (i + 0.5f) * slot
        fillQuadrilateral(xa, scale.y(u0, top, bottom), xb, scale.y(u1, top, bottom),
            xb, scale.y(l1, top, bottom), xa, scale.y(l0, top, bottom))
    }
}

internal fun CanvasDelegate.drawNowLine(x: Float, top: Float, bottom: Float, density: Float) {
    setDashedLineStyle(GraphColors.NOW[0], GraphColors.NOW[1], 1.5f * density, 4f * density, 3f * density)
    drawLine(x, top, x, bottom)
}

/** Where a scrolling graph opens: a quarter of the frame before the current time, never before its start. */
internal fun scrollTarget(nowX: Float, graphWidth: Float, frameWidth: Int): Int =
    (nowX - frameWidth / 4f).coerceIn(0f, maxOf(0f, graphWidth - frameWidth)).roundToInt()

/** The smallest of 1, 2 or 5 times smallest (or a power of ten above it) that splits span into at most steps steps. */
internal fun niceStep(span: Float, steps: Int, smallest: Float): Float {
    var magnitude = smallest
    while (true) {
        for (factor in floatArrayOf(1f, 2f, 5f)) if (span / (factor * magnitude) <= steps) return factor * magnitude
        magnitude *= 10f
    }
}
