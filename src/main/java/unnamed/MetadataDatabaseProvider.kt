package unnamed

import android.content.Context
import android.database.sqlite.SQLiteDatabase
import ch.admin.meteoswiss.shared.map.DbUpdateCallbacks
import ch.admin.meteoswiss.shared.map.MetadataDatabase
import java.io.File
import java.net.URL
import java.security.MessageDigest

/**
 * The one metadata database of the app, at files/db/metadata.sqlite. It is made from the packaged
 * assets/metadata.sql on first use and replaced by the backend's database when dbinfo.json
 * announces a newer version.
 */
object MetadataDatabaseProvider {
    /** The backend's current metadata database, whose version and MD5 checksum dbinfo.json gives. */
    const val DB_URL = "https://static-content.example/v1/metadata.sqlite"

    private var instance: MetadataDatabase? = null

    @JvmStatic
    @Synchronized
    fun get(context: Context): MetadataDatabase = instance ?: run {
        val parent = File(context.filesDir, "db").apply { mkdirs() }
        val file = File(parent, "metadata.sqlite")
        MetadataDatabase.metadataDatabaseWithPath(file.path, Callbacks(context.applicationContext, file))
    }.also { instance = it }

    private class Callbacks(val context: Context, val file: File) : DbUpdateCallbacks() {
        val download = File(file.parent, "metadata.download")

        override fun copyPackagedDB() {
            val sql = context.assets.open("metadata.sql").bufferedReader().use { it.readText() }
            val temp = File(file.parent, "metadata.packaged")
            temp.delete()
            SQLiteDatabase.openOrCreateDatabase(temp, null).use { db ->
                sql.lines().filterNot { it.startsWith("--") }.joinToString("\n").split(";\n")
                    .filter { it.isNotBlank() }.forEach { db.execSQL(it) }
            }
            temp.renameTo(file)
        }

        override fun copyDownloadedBackendDB() {
            download.renameTo(file)
        }

        override fun downloadNewDBFromBackend(checksum: String?): Boolean = runCatching {
            val bytes = URL(DB_URL).readBytes()
            val md5 = MessageDigest.getInstance("MD5").digest(bytes).joinToString("") { "%02x".format(it) }
            if (checksum != null && !md5.equals(checksum, ignoreCase = true)) return false
            download.writeBytes(bytes)
            true
        }.getOrDefault(false)
    }
}
