package unnamed

/**
 * The user agent of the app's own downloads (HttpDownloader); the blog's web view sends the same.
 */
object UserAgentProvider {
    fun create(): String = "ForecastClient-3.6.0-Android"
}
