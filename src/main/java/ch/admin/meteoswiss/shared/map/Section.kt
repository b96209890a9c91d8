/*
 * Describes a time span from start to end whose named layers are looked up by key and which can be
 * told which layers it needs.
 */
package ch.admin.meteoswiss.shared.map

import java.util.ArrayList

abstract class Section {
    abstract val sectionLayerKeys: ArrayList<String>
    abstract val start: Long
    abstract val end: Long

    abstract fun getSectionLayer(key: String): SectionLayer

    abstract fun setRequiredLayers(layers: ArrayList<String>)
}
