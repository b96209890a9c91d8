package unnamed

import ch.admin.meteoswiss.v3.home.model.VisualizationId

/**
 * The colour stops, top to bottom, of the home's sky behind each short-term visualisation, by day
 * (light) and by night.
 */
object VisualizationPalette {

    fun colors(visualizationId: VisualizationId, light: Boolean): List<Int> = when (visualizationId) {
        VisualizationId.SUNNY ->
            if (light) listOf(0xFF2F80D1, 0xFF4C96DC, 0xFF6FAEE6, 0xFF96C7EF, 0xFFC3E0F7)
            else listOf(0xFF07142B, 0xFF0D1F3E, 0xFF152B52, 0xFF1F3A68, 0xFF2C4C80)
        VisualizationId.EMPTY ->
            if (light) listOf(0xFF7990A8, 0xFF8DA1B6, 0xFFA2B3C4, 0xFFB8C5D2, 0xFFCFD8E1)
            else listOf(0xFF141A22, 0xFF1C232D, 0xFF252E3A, 0xFF2F3947, 0xFF3A4656)
    }.map { it.toInt() }
}
