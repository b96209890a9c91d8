/*
 * Combines the user's crowdsourcing settings with the backend's crowdsourcing overview into one
 * flow of gallery items. Whenever either source emits, combine passes the latest value of both to
 * GalleryItemsFlow.invoke, which maps the overview resource's list. Only entries selected in the
 * settings are kept, and they are ordered newest first.
 */
package unnamed

import android.app.Application
import kotlinx.coroutines.flow.combine
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class CrowdsourcingGalleryViewModel(application: Application) : AppViewModel(application), KoinComponent {
    companion object {
        private object GalleryItemsFlow {
            suspend operator fun invoke(
                crowdsourcingSettings: Set<CrowdsourcingItem>,
                crowdsourcingOverview: Resource<out List<CrowdsourcingItem>>
            ): Resource<List<CrowdsourcingItem>> = crowdsourcingOverview.map { it.enabledEntries(crowdsourcingSettings) }

            private fun List<CrowdsourcingItem>.enabledEntries(crowdsourcingSettings: Set<CrowdsourcingItem>): List<CrowdsourcingItem> {
                return this
                    .filter {
                        // The lookup builds a new CrowdsourcingItem from the entry's topic id,
                        // measurement type and post id, so settings items must be built from those
                        // same three values to match.
                        crowdsourcingSettings.contains(CrowdsourcingItem(it.entry.topicId, it.entry.measurementType, it.entry.postId))
                    }
                    .sortedWith(TimestampComparator())
            }

            private class TimestampComparator : Comparator<CrowdsourcingItem> {
                override fun compare(first: CrowdsourcingItem?, second: CrowdsourcingItem?): Int {
                    // The arguments are compared in reverse, so later timestamps sort first; a
                    // null item throws here.
                    return second!!.entry.timestamp.compareTo(first!!.entry.timestamp)
                }
            }
        }
    }

    private val backendServices = BackendServices.getInstance(application)

    private val settingsStore: CrowdsourcingSettingsStore by inject()

    val items = combine(
        settingsStore.crowdsourcingSettings,
        backendServices.crowdsourcingOverviewFlow,
        GalleryItemsFlow::invoke
    )

}
