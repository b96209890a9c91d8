package unnamed

import java.util.Date
import okhttp3.Headers.Companion.headersOf

/**
 * HTTP header dates (RFC 1123 and its older forms), read with OkHttp's parser.
 */
object HttpDates {
    /** The date, or null when the text is no HTTP date. */
    @JvmStatic
    fun parse(value: String): Date? = headersOf("Date", value).getDate("Date")
}
