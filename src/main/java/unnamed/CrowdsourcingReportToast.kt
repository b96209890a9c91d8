/*
 * Shows one crowdsourcing report in a stacked bottom toast. Callers set meldungSource before the
 * content is built. replaceContent resolves the report's category and auspraegung to enum values,
 * inflates a ReportDetailBinding and fills the icon, titles, additional attributes, time, place
 * and action link before attaching the root. The photo is set up separately by reportDetailOnShow
 * in a coroutine on lifecycleScope.
 */
package unnamed

import android.graphics.Color
import android.graphics.Paint
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.BulletSpan
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.LifecycleCoroutineScope
import ch.admin.meteoswiss.R
import ch.admin.meteoswiss.crowdsourcing.model.UserReportType
import ch.admin.meteoswiss.crowdsourcing.model.UserReportTypeAdditionalAttribute
import ch.admin.meteoswiss.crowdsourcing.model.UserReportTypeAttribute
import ch.admin.meteoswiss.shared.map.CrowdsourcingMeldung
import ch.admin.meteoswiss.view.BottomToast
import kotlinx.coroutines.launch

/**
 * Bottom toast showing one report from meldungSource; replaceContent builds its view and attaches it
 * to newContainer.
 */
class CrowdsourcingReportToast(
    container: ViewGroup,
    onHide: Runnable,
    private val lifecycleScope: LifecycleCoroutineScope,
) : BottomToast(container, onHide, 1f, container.resources.getDimensionPixelSize(R.dimen.crowdsourcing_report_gap)) {

    var meldungSource: CrowdsourcingMeldung? = null
    var listener: ((CrowdsourcingMeldung) -> Unit)? = null

    override fun isStacked() = true

    override fun replaceContent(newContainer: ViewGroup, oldContainer: ViewGroup) {
        // If meldungSource is null, or its category or auspraegung matches no enum name, nothing is
        // added to newContainer.
        val data = meldungSource ?: return
        // Lookup is by exact enum name, and the first match wins.
        val type = UserReportType.values().firstOrNull { it.name == data.category } ?: return
        val attribute = UserReportTypeAttribute.values().firstOrNull { it.name == data.auspraegung } ?: return
        // Inflated without attaching, so the view joins newContainer only through the addView at
        // the end, after every field is filled.
        val binding = ReportDetailBinding.inflate(inflater, newContainer, false)
        with(binding) {
            icon.setImageResource(ReportIcons.imageResource(type, attribute))
            icon.setBackgroundResource(ReportIcons.backgroundResource(attribute))
            // report types at ordinals 6 and 7 get the larger icon padding
            when (type.ordinal) {
                7, 6 -> {
                    // Converts dp to pixels. At density 2.0, types 6 and 7 get 10 dp, which is 20
                    // px, and every other type gets 2 dp, which is 4 px.
                    val padding = (10 * context.resources.displayMetrics.density).toInt()
                    icon.setPadding(padding, padding, padding, padding)
                }
                else -> {
                    val padding = (2 * context.resources.displayMetrics.density).toInt()
                    icon.setPadding(padding, padding, padding, padding)
                }
            }
            // Branches are checked in order. BEWOELKUNG never gets a tint, even at severity 0.
            // SCHNEEDECKE, or any attribute with severity 0, gets black, and everything else gets
            // white. For example, another type with severity 2 becomes white.
            val tint = when {
                type == UserReportType.BEWOELKUNG -> null
                type == UserReportType.SCHNEEDECKE || attribute.severity == 0 -> Color.BLACK
                else -> Color.WHITE
            }
            // A null tint calls setColorFilter(null), which clears the icon's filter.
            tint?.let { icon.setColorFilter(it) } ?: run { icon.setColorFilter(null) }

            typeTitle.setText(type.titleResource)
            // The photo setup runs asynchronously, so the remaining fields are filled without
            // waiting for it. this@with passes the binding, not the coroutine scope.
            lifecycleScope.launch {
                reportDetailOnShow(data, context, this@with)
            }
            header.setText(type.headerResource)
            title.setText(attribute.titleResource)

            // An empty zusatzAttribute list hides both the divider and the additional text.
            val attrib = ArrayList(data.zusatzAttribute)
            if (attrib.isEmpty()) {
                divider.visibility = View.GONE
                additional.visibility = View.GONE
            } else {
                divider.visibility = View.VISIBLE
                additional.visibility = View.VISIBLE

                val additionalText = SpannableStringBuilder()
                attrib.forEach {
                    // valueOf throws IllegalArgumentException when a string matches no
                    // UserReportTypeAdditionalAttribute name.
                    val additionalAttrib = UserReportTypeAdditionalAttribute.valueOf(it)
                    // A newline goes before every entry except the first, so the text never ends
                    // with a newline.
                    if (additionalText.isNotEmpty()) {
                        additionalText.append("\n")
                    }
                    val bullet = context.getString(additionalAttrib.titleResource)
                    val bulletStart = additionalText.length
                    additionalText.append(bullet)
                    // Bullets appear only when there are two or more entries, and a single entry
                    // shows as plain text. Each span covers just that entry's title. For example,
                    // after a four-character first title and a newline, the second title's span
                    // starts at 5.
                    if (attrib.size > 1) {
                        additionalText.setSpan(
                            BulletSpan(
                                resources.getDimensionPixelSize(R.dimen.bullet_radius),
                                context.getColor(R.color.colorAccent), // color of the bullet points
                            ),
                            bulletStart,
                            bulletStart + bullet.length,
                            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE,
                        )
                    }
                }
                additional.text = additionalText
            }

            time.text = DateFormatter.formatDate(data.timestamp)

            // The place is shown only when it is non-null and has non-whitespace text.
            if (data.place != null && !data.place.isBlank()) {
                place.visibility = View.VISIBLE
            } else {
                place.visibility = View.GONE
            }
            place.text = data.place

            val ownReport = data.isOwn

            // The action link is visible only for reports by others. Own reports hide it, but the
            // click listener below is still attached.
            if (!ownReport) {
                action.visibility = View.VISIBLE
            } else {
                action.visibility = View.GONE
            }
            action.setOnClickListener(ReportOwnClickListener(this@CrowdsourcingReportToast, data))
            // OR adds the underline flag and keeps the paint flags already set.
            action.paintFlags = action.paintFlags or Paint.UNDERLINE_TEXT_FLAG
            newContainer.addView(root)
        }
    }
}
