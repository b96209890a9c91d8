package unnamed

/**
 * Builds the location expansion item from the current expansion state and the
 * number of location forecast items
 */
class ExpandCollapseLocationItem(
    private val expansionState: LocationExpansionItem.State,
    private val expanded: Boolean,
    private val forecastItems: List<LocationForecastItem>,
    private val forceCollapsed: Boolean,
) {
    operator fun invoke(): LocationExpansionItem {
        // With zero or one forecast item there is nothing to expand.
        val hasMultipleExpandableItems = forecastItems.size > 1

        // Expanded is forced true for fewer than two items; the third argument needs several items
        // and no forceCollapsed.
        return LocationExpansionItem(
            expansionState,
            expanded || !hasMultipleExpandableItems,
            hasMultipleExpandableItems && !forceCollapsed,
        )
    }
}
