package unnamed

/** A dangers tab that a link selects, with the warn type shown on it and the region, if any. */
data class TabSelection(
    @JvmField val tab: DangersTab,
    @JvmField val index: Int,
    @JvmField val regionId: Int?,
)
