package unnamed

/**
 * The one instance of T of a companion, made from the argument of the first call. Callers reach it
 * under several names: getInstance, get, the index and call operators, and the same through
 * [factory].
 */
open class InstanceHolder<T, A>(creator: (A) -> T) : SingletonHolder<T, A>(creator) {
    val factory: InstanceHolder<T, A> get() = this

    operator fun get(arg: A): T = getInstance(arg)

    operator fun invoke(arg: A): T = getInstance(arg)

    fun create(arg: A): T = getInstance(arg)
}
