package unnamed

import android.content.Context
import ch.admin.meteoswiss.shared.flugwetter.FlugwetterProtocolDatabase
import ch.admin.meteoswiss.shared.flugwetter.ProtocolEntry
import java.io.File

/**
 * The one flight-weather protocol database of the app, at files/db/flugwetter_protocol.sqlite.
 */
object ProtocolRepository {
    private var instance: FlugwetterProtocolDatabase? = null

    @JvmStatic
    @Synchronized
    fun from(context: Context): FlugwetterProtocolDatabase = instance ?: run {
        val parent = File(context.filesDir, "db").apply { mkdirs() }
        checkNotNull(FlugwetterProtocolDatabase.flugwetterProtocolDatabaseWithPath(File(parent, "flugwetter_protocol.sqlite").path))
    }.also { instance = it }

    /** Logs that the user opened [title] ([subtitle]) now. */
    @JvmStatic
    fun addEntry(context: Context, title: String, subtitle: String) {
        from(context).addEntry(ProtocolEntry(title, subtitle, System.currentTimeMillis()))
    }
}
