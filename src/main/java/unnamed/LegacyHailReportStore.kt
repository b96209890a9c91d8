package unnamed

import android.content.Context
import ch.admin.meteoswiss.crowdsourcing.model.LegacyHailReport
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

/**
 * The hail reports this device sent (Swiss grid x/y, time), kept in the app's preferences: the
 * precipitation animation shows them, and the last one's place opens the hail screen.
 */
object LegacyHailReportStore {
    private val adapter = Moshi.Builder().build()
        .adapter<List<LegacyHailReport>>(Types.newParameterizedType(List::class.java, LegacyHailReport::class.java))

    private fun prefs(context: Context) = context.getSharedPreferences("hagelmeldungen", Context.MODE_PRIVATE)

    @JvmStatic
    fun getReports(context: Context): List<LegacyHailReport> =
        prefs(context).getString("hagelmeldungen", null)?.let { adapter.fromJson(it) } ?: emptyList()

    @JvmStatic
    fun getLastLocation(context: Context): LegacyHailReport? = getReports(context).lastOrNull()

    @JvmStatic
    @Synchronized
    fun add(context: Context, report: LegacyHailReport) {
        prefs(context).edit().putString("hagelmeldungen", adapter.toJson(getReports(context) + report)).apply()
    }
}
