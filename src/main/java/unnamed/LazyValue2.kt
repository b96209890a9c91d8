package unnamed

/**
 * A value made by [initializer] on first use, once (Kotlin's synchronized lazy).
 */
class LazyValue2<T>(initializer: () -> T) : Lazy<T> by lazy(initializer)
