package unnamed

import android.database.sqlite.SQLiteDatabase
import java.io.File
import okhttp3.Headers
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.Protocol
import okhttp3.Request
import okhttp3.Response
import okhttp3.ResponseBody.Companion.toResponseBody

/**
 * The disk side of [HttpCache]: per entry a ".head" file (status line and headers) and a ".body"
 * file in [cacheDirectory], their index rows ([DiskCache]), per-key locks, and the cleanup.
 */
class CacheManager(@JvmField val cacheDirectory: File) {
    @JvmField
    val locks = KeyedLockProvider()

    @JvmField
    val databaseProvider = DiskCache(cacheDirectory)

    @JvmField
    var lastTrimMillis = 0L

    /** Keeps a 2xx response's headers and body and indexes it; returns it with the kept body. */
    fun merge(entry: DiskCacheEntry, response: Response): Response {
        val body = response.body!!
        val bytes = body.use { it.bytes() }
        entry.bodyFile.writeBytes(bytes)
        writeHeaders(entry, response.code, response.message, response.headers, bytes.size.toLong())
        return response.newBuilder().body(bytes.toResponseBody(body.contentType())).build()
    }

    /** Deletes an entry's files and its index row. */
    fun cleanupCache(tag: String, database: CacheDatabase) {
        File(cacheDirectory, "$tag.head").delete()
        File(cacheDirectory, "$tag.body").delete()
        database.database.delete("cacheindex", "tag = ?", arrayOf(tag))
    }

    companion object {
        /** The kept entry as a response to [request], as if the network had answered. */
        @JvmStatic
        fun cachedOnlyResponse(entry: DiskCacheEntry, request: Request): Response {
            val lines = entry.headerFile.readLines(DiskCacheEntry.ISO_8859_1)
            val headers = Headers.Builder().apply { lines.drop(1).forEach { addUnsafeNonAscii(it.substringBefore(": "), it.substringAfter(": ")) } }.build()
            val bytes = entry.bodyFile.readBytes()
            return Response.Builder()
                .request(request)
                .protocol(Protocol.HTTP_1_1)
                .code(lines[0].substringBefore(' ').toInt())
                .message(lines[0].substringAfter(' '))
                .headers(headers)
                .body(bytes.toResponseBody(headers["Content-Type"]?.toMediaTypeOrNull()))
                .sentRequestAtMillis(entry.headerFile.lastModified())
                .receivedResponseAtMillis(entry.headerFile.lastModified())
                .build()
        }

        /** A 304's headers replace the kept ones of the same name; the index follows them. */
        @JvmStatic
        fun updateHeaders(entry: DiskCacheEntry, response: Response) {
            val lines = entry.headerFile.readLines(DiskCacheEntry.ISO_8859_1)
            val kept = Headers.Builder().apply { lines.drop(1).forEach { addUnsafeNonAscii(it.substringBefore(": "), it.substringAfter(": ")) } }
            response.headers.names().forEach { kept.removeAll(it) }
            response.headers.forEach { (name, value) -> kept.addUnsafeNonAscii(name, value) }
            val status = lines[0]
            writeHeaders(entry, status.substringBefore(' ').toInt(), status.substringAfter(' '), kept.build(), entry.bodyFile.length())
        }

        /** Deletes the files that no index row names. */
        @JvmStatic
        fun cleanupOrphans(manager: CacheManager, database: CacheDatabase) {
            val tags = database.database.query("cacheindex", arrayOf("tag"), null, null, null, null, null).use { cursor ->
                buildSet { while (cursor.moveToNext()) add(cursor.getString(0)) }
            }
            manager.cacheDirectory.listFiles { file -> file.name.endsWith(".head") || file.name.endsWith(".body") }.orEmpty()
                .filter { it.nameWithoutExtension !in tags }
                .forEach { it.delete() }
        }

        private fun writeHeaders(entry: DiskCacheEntry, code: Int, message: String, headers: Headers, size: Long) {
            entry.headerFile.writeText(
                "$code $message\n" + headers.joinToString("") { (name, value) -> "$name: $value\n" }, DiskCacheEntry.ISO_8859_1
            )
            // Fresh until the best-before time (none: stale at once), revalidated after the next refresh.
            val timing = Response.Builder().request(Request.Builder().url("http://localhost/").build())
                .protocol(Protocol.HTTP_1_1).code(code).message(message).headers(headers).build()
            val now = System.currentTimeMillis()
            val cacheEntry = CacheEntry(
                now, CacheHeaderPolicy.getNextRefresh(timing), CacheHeaderPolicy.getBestBefore(timing) ?: now,
                headers["ETag"], headers["Last-Modified"]?.let { HttpDates.parse(it) }?.time, size,
            )
            entry.database.insertEntry(entry.tag, cacheEntry)
            entry.cachedEntry = cacheEntry
        }
    }
}

/** One index row of the HTTP cache. */
class CacheEntry(
    @JvmField var lastAccess: Long,
    @JvmField val refresh: Long?,
    @JvmField val expire: Long,
    @JvmField val etag: String?,
    @JvmField val lastModified: Long?,
    @JvmField val size: Long,
)

/** The HTTP cache's index database in its directory; each [open] hands out a handle. */
class DiskCache(private val directory: File) {
    @JvmField
    val openHandles = mutableSetOf<CacheDatabase>()

    private val database by lazy {
        directory.mkdirs()
        SQLiteDatabase.openOrCreateDatabase(File(directory, "cacheindex.db"), null).apply {
            execSQL("CREATE TABLE IF NOT EXISTS cacheindex (tag TEXT PRIMARY KEY, refresh INTEGER, expire INTEGER, size INTEGER, etag TEXT, lastmod INTEGER, lastaccess INTEGER)")
        }
    }

    @Synchronized
    fun open(): CacheDatabase = CacheDatabase(this, database).also { openHandles += it }
}

/** An entry that the cache must serve and does not hold. */
class CacheMissException(message: String) : java.io.IOException(message)

/** One request header, as it takes part in the cache key. */
class HeaderPair(@JvmField val name: String, @JvmField val value: String)
