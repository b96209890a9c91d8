package unnamed

/**
 * Resolves the location expansion state: always expanded when [expanded] is set,
 * collapsed for at most one location, otherwise the given state
 */
class LocationExpansionStateCombiner {
    /**
     * expanded wins over the item count; an empty list is collapsed like one item.
     */
    operator fun invoke(expansionState: LocationExpansionItem.State, forecastItems: List<LocationForecastItem>, expanded: Boolean) = when {
        expanded -> LocationExpansionItem.State.ALWAYS_EXPANDED
        forecastItems.size > 1 -> expansionState
        else -> LocationExpansionItem.State.COLLAPSED
    }
}
