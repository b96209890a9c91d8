package unnamed

/**
 * The state of something loaded: loading, loaded with its data, or failed with the exception and
 * an optional retry.
 */
sealed class Resource<out T> {
    object ResourceLoading : Resource<Nothing>()

    data class ResourceSuccess<out T>(val data: T) : Resource<T>()

    data class ResourceError<out T>(val exception: Throwable, val retryAction: Runnable? = null) : Resource<T>() {
        fun retry() {
            retryAction?.run()
        }
    }

    /** The data when loaded, else null. */
    fun valueOrNull(): T? = (this as? ResourceSuccess<T>)?.data
}
