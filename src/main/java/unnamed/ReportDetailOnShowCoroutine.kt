package unnamed

import android.content.Context
import ch.admin.meteoswiss.shared.map.CrowdsourcingMeldung

/**
 * Reports from others show the thumbnail. Own reports prefer the stored report with the same
 * meldungId and fall back to the thumbnail when none matches.
 */
internal suspend fun reportDetailOnShow(
    meldung: CrowdsourcingMeldung,
    context: Context,
    binding: ReportDetailBinding
) {
    with(binding) {
        if (!meldung.isOwn) {
            photo.loadMeldungThumbnail(meldung)
            photo.setOnClickListener(MeldungClickHandler(meldung))
        } else {
            val report = UserReportStore.instanceHolder.get(context)
                .reports()
                .firstOrNull { it.meldungId == meldung.meldungId }

            if (report == null) {
                photo.loadMeldungThumbnail(meldung)
                photo.setOnClickListener(MeldungPhotoClickHandler(1, meldung))
            } else {
                photo.loadReportPhoto(report)
                photo.setOnClickListener(ReportDetailClickHandler(1, report))
            }
        }
    }
}
