/*
 * Sets up the photo view of a report detail. Reports by others, and own reports with no local
 * entry matching the meldungId, show the meldung's thumbnail and get a ClickHandler2. An own
 * report found in ReportRepository shows its stored photo instead, and a click opens
 * PhotoDetailActivity for its image file.
 */
package unnamed

import android.content.Context
import android.content.Intent
import ch.admin.meteoswiss.PhotoDetailActivity
import ch.admin.meteoswiss.shared.map.CrowdsourcingMeldung

internal suspend fun reportDetailOnShow(
    meldung: CrowdsourcingMeldung,
    context: Context,
    binding: ReportDetailBinding
) {
    with(binding) {
        if (!meldung.isOwn) {
            photo.loadMeldungThumbnail(meldung)
            photo.setOnClickListener(ClickHandler2(1, meldung))
        } else {
            // Searches the stored user reports in order, and the first one whose meldungId matches
            // is used.
            val report = ReportRepository.getInstance(context)
                .getUserReports()
                .firstOrNull { it.meldungId == meldung.meldungId }

            if (report == null) {
                photo.loadMeldungThumbnail(meldung)
                photo.setOnClickListener(ClickHandler2(1, meldung))
            } else {
                photo.loadReportPhoto(report)
                // The own report's photo opens from its file (PhotoDetailActivity's file extra).
                photo.setOnClickListener {
                    it.context.startActivity(
                        Intent(it.context, PhotoDetailActivity::class.java)
                            .putExtra("PhotoDetailActivityimage_file", report.userReportImageFile?.path)
                    )
                }
            }
        }
    }
}
