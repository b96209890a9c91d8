/*
 * Loads the thumbnail for the given CrowdsourcingMeldung into the holder's bound photoView.
 */
package unnamed

import ch.admin.meteoswiss.shared.map.CrowdsourcingMeldung

internal suspend fun BindPhotoCoroutine(
    holder: CrowdsourcingViewPagerAdapter.ViewPagerViewHolder,
    crowdsourcingMeldung: CrowdsourcingMeldung
) {
    holder.binding.photoView.loadMeldungThumbnail(crowdsourcingMeldung)
}
