package unnamed

/**
 * Marks the first location forecast item with flags 15. When collapsed, the
 * remaining items are marked with flags 7, otherwise they are added unchanged.
 */
class VisibleForecastItemsCombiner {
    operator fun invoke(forecastItems: List<LocationForecastItem>, expansionState: LocationExpansionItem.State) = mutableListOf<LocationForecastItem>().apply {
        // The first item gets flags 15 in every state; only the rest differ.
        if (expansionState == LocationExpansionItem.State.COLLAPSED) {
            forecastItems.firstOrNull()?.let { add(LocationForecastItem.withFlags(it, 15)) }
            // On an empty or single-item list, drop(1) adds nothing.
            forecastItems.drop(1).forEach { add(LocationForecastItem.withFlags(it, 7)) }
        } else {
            forecastItems.firstOrNull()?.let { add(LocationForecastItem.withFlags(it, 15)) }
            addAll(forecastItems.drop(1))
        }
    }
}
