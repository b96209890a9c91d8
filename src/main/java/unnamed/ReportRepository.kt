/*
 * Keeps a single instance made from the application context and runs every read and write under
 * its monitor. Own reports are read whole, changed in memory and written back whole; the flagged
 * file is only read in this class. Moshi gets FileJsonAdapter so File values round-trip as their
 * path strings.
 */
package unnamed

import android.content.Context
import ch.admin.meteoswiss.crowdsourcing.db.FlaggedReportsJsonAdapter
import ch.admin.meteoswiss.crowdsourcing.db.UserReports
import ch.admin.meteoswiss.crowdsourcing.db.UserReportsJsonAdapter
import ch.admin.meteoswiss.crowdsourcing.model.UserReport
import com.squareup.moshi.FromJson
import com.squareup.moshi.Moshi
import com.squareup.moshi.ToJson
import java.io.File

/**
 * The user's own crowd reports and the reports the user flagged, each a JSON file in the app's
 * files folder. Flagged reports count as deleted: the map leaves them out.
 */
class ReportRepository private constructor(context: Context) {
    private val ownFile = File(context.filesDir, "crowdsourcing_own_reports.json")
    private val flaggedFile = File(context.filesDir, "crowdsourcing_flagged_reports.json")
    private val moshi = Moshi.Builder().add(FileJsonAdapter).build()
    private val ownAdapter = UserReportsJsonAdapter(moshi)
    private val flaggedAdapter = FlaggedReportsJsonAdapter(moshi)

    /**
     * A missing file gives an empty list. Read and parse errors are not caught and reach the
     * caller.
     */
    @Synchronized
    fun getUserReports(): List<UserReport> =
        if (ownFile.isFile) ownAdapter.fromJson(ownFile.readText())!!.ownReports else emptyList()

    @Synchronized
    fun save(report: UserReport) {
        // Replaces by meldungId: the old entry is dropped and the new one appended, so ids [1, 2,
        // 3] with 2 saved give [1, 3, 2]. The nested getUserReports call works because the lock is
        // reentrant.
        ownFile.writeText(ownAdapter.toJson(UserReports(getUserReports().filter { it.meldungId != report.meldungId } + report)))
    }

    @Synchronized
    fun getDeletedReportIds(): List<Long> =
        if (flaggedFile.isFile) flaggedAdapter.fromJson(flaggedFile.readText())!!.flaggedReports.map { it.meldungId } else emptyList()

    /** A report's photo is stored as its path. */
    private object FileJsonAdapter {
        @FromJson
        fun fromJson(path: String): File = File(path)

        @ToJson
        fun toJson(file: File): String = file.path
    }

    companion object {
        @Volatile
        private var instance: ReportRepository? = null

        @JvmStatic
        fun getInstance(context: Context): ReportRepository =
            instance ?: synchronized(this) { instance ?: ReportRepository(context.applicationContext).also { instance = it } }
    }
}
