package unnamed

/**
 * Combines all items on the home screen into a single list.
 * The header is only added while the location expansion is not [LocationExpansionItem.State.EXPANDED],
 * nullable items only when present and [OptionalItem] only when [showFooter] is set.
 */
class HomeItemsCombiner {
    operator fun invoke(
        header: HeaderItem?,
        items: List<HomeListItem>,
        expansionState: LocationExpansionItem,
        locationHeader: LocationContextItem?,
        alerts: AlertItem?,
        plusSurvey: PlusSurveyItem?,
        notices: NoticesItem?,
        footer: FooterItem,
        extras: List<BlogArticleItem>,
        showFooter: Boolean,
    ): List<HomeListItem> {
        val result = mutableListOf<HomeListItem>()

        // Only EXPANDED hides the header; ALWAYS_EXPANDED keeps it.
        if (header != null && expansionState.state != LocationExpansionItem.State.EXPANDED) {
            result.add(header)
        }

        result.addAll(items)
        // The expansion item is added even when items is empty.
        result.add(expansionState)

        if (locationHeader != null) {
            result.add(locationHeader)
        }

        if (alerts != null) {
            result.add(alerts)
        }
        // The footer sits before survey, notices and optional item.
        result.add(footer)

        plusSurvey?.let(result::add)
        notices?.let(result::add)

        if (showFooter) {
            result.add(OptionalItem.INSTANCE)
        }

        result.addAll(extras)
        // ListEndItem always closes the list.
        result.add(ListEndItem.INSTANCE)

        return result
    }
}
