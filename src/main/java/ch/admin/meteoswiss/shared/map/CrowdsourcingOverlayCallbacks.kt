/*
 * Declares callbacks that supply textures by category and auspraegung or by spider point size,
 * report clicks and drawer resets, and give an integer severity.
 */
package ch.admin.meteoswiss.shared.map

abstract class CrowdsourcingOverlayCallbacks {
    abstract fun homescreenIcon(category: String, auspraegung: String): TextureHolder?

    abstract fun icon(category: String, auspraegung: String): TextureHolder?

    abstract fun spiderPoint(size: Int): TextureHolder?

    abstract fun clickMeldung(meldung: CrowdsourcingMeldung?)

    abstract fun resetDrawer()

    abstract fun severity(category: String, auspraegung: String): Int
}
