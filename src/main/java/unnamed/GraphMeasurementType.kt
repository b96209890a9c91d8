package unnamed

import ch.admin.meteoswiss.R
import ch.admin.meteoswiss.shared.graphs.MeasurementGraphType

/**
 * The pollen types of the pollen measurement screens and graphs: the key of their value in the
 * measurement data, their graph type, label and tab icon. NULL (index 0) is no type and gets no tab.
 */
enum class GraphMeasurementType(
    @JvmField val measurementKey: String?,
    @JvmField val graphType: MeasurementGraphType?,
    @JvmField val labelRes: Int,
    @JvmField val icon: Int
) {
    NULL(null, null, 0, 0),
    BIRCH("betu", MeasurementGraphType.POLLEN_BIRCH, R.string.pollen_type_birch, R.drawable.ic_pollen_birch),
    BEECH("fagu", MeasurementGraphType.POLLEN_BEECH, R.string.pollen_type_beech, R.drawable.ic_pollen_beech),
    OAK("quer", MeasurementGraphType.POLLEN_OAK, R.string.pollen_type_oak, R.drawable.ic_pollen_oak),
    ALDER("alnu", MeasurementGraphType.POLLEN_ALDER, R.string.pollen_type_alder, R.drawable.ic_pollen_alder),
    ASH("frax", MeasurementGraphType.POLLEN_ASH, R.string.pollen_type_ash, R.drawable.ic_pollen_ash),
    WEEDS("poac", MeasurementGraphType.POLLEN_WEEDS, R.string.pollen_type_weeds, R.drawable.ic_pollen_weeds),
    HAZEL("cory", MeasurementGraphType.POLLEN_HAZEL, R.string.pollen_type_hazel, R.drawable.ic_pollen_hazel);

    /** The type's name as a legend key. */
    val nameRes: Int get() = labelRes

    companion object {
        /** The types by their ordinal (a tab's id). */
        @JvmField
        val BY_INDEX: Map<Int, GraphMeasurementType> = entries.associateBy { it.ordinal }
    }
}
