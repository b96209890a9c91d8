/*
 * Holds one of several data layouts in two untyped slots, data and extra, picked by the
 * constructor and recorded in kind. The layouts are a header list with lazily created options, an
 * index-pair array, a lock plus completion signal for one-time suspending initialization, a type
 * reference with a receiver, and a text with parameters. Each method casts the slots to the layout
 * it expects, so calling a method meant for another layout makes the cast throw. Header lookups
 * compare names ignoring case, and toString renders parameterized text, quoting values through
 * isQuoted and quote.
 */
package unnamed

import java.util.ArrayList

// The kind selects which of the stored layouts of data and extra an instance uses.
@Suppress("UNCHECKED_CAST")
abstract class AbstractHeaderHolder : HeaderMessage, TypedReceiver {
    /**
     * Constructors store 2 or 4 for their own layouts, 1 for the type-reference form and 3 for
     * text with parameters. Any other value passed to the int constructor keeps the header-list
     * layout. Only toString branches on kind.
     */
    val kind: Int
    /**
     * Header list, lock, type reference or text, depending on the layout; null in the index-pair
     * layout.
     */
    var data: Any? = null
    /**
     * Index array, completion signal, receiver, parameter list, or the lazily created options map;
     * starts null in the header-list layout.
     */
    var extra: Any? = null

    constructor(kind: Int) {
        when (kind) {
            2 -> {
                this.kind = 2
                // Reused by every setIndexPair call, which overwrites it in place.
                extra = IntArray(2)
            }
            4 -> {
                this.kind = 4
                data = CoroutineLock()
                extra = SignalFactory.createEmpty()
            }
            else -> {
                this.kind = kind
                data = HeaderList()
                extra = null
            }
        }
    }

    constructor(text: KotlinTypeRef?, contentSupplier: TypedReceiver?) {
        this.kind = 1
        // throwNullArgumentException returns Nothing, so a null text throws
        // IllegalArgumentException before extra is set.
        data = text ?: throwNullArgumentException(0)
        // Without a supplier, the holder itself serves as the receiver.
        extra = contentSupplier ?: this
    }

    constructor(text: String, params: List<ParamEntry>) {
        this.kind = 3
        data = text
        extra = params
    }

    /**
     * A null data slot throws IllegalStateException through throwNullArgumentException(1).
     */
    override val entries: KotlinTypeRef
        get() = data as KotlinTypeRef? ?: throwNullArgumentException(1)

    override fun getAllEntries(): Array<Header> {
        // Requires the header-list layout.
        return (data as HeaderList).toArray()
    }

    /**
     * Reads the text of the parameterized layout; a null data slot gives
     * UninitializedPropertyAccessException instead.
     */
    fun getText(): String {
        return data as String?
            ?: throw UninitializedPropertyAccessException("lateinit property text has not been initialized")
    }

    // Runs initialize() at most once, guarded by the lock, and completes the signal afterwards.
    suspend fun emitSuspending() {
        // Fast path without locking once the signal is complete.
        if ((extra as CompletionSignal).isCompleted()) {
            return
        }
        val lock = data as CoroutineLock
        lock.lock()
        try {
            // Rechecked under the lock, so a caller that waited while another ran initialize does
            // not run it again.
            if (!(extra as CompletionSignal).isCompleted()) {
                // If initialize throws, complete is skipped and the finally block still unlocks,
                // so a later call retries initialization.
                initialize()
                (extra as CompletionSignal).complete(Unit)
            }
        } finally {
            lock.unlock(null)
        }
    }

    abstract suspend fun initialize()

    abstract fun indicesFor2(n: Int): IntArray?

    abstract fun rangeFor(n: Int): IntArray?

    override val options: AttributeMap
        get() {
            // Created on first access, so the header-list layout allocates no map until options
            // are used.
            if (extra == null) {
                extra = AttributeHashMap()
            }
            return extra as AttributeMap
        }

    /**
     * Returns the first header whose name matches ignoring case, e.g. key "content-type" finds
     * "Content-Type"; null when none matches.
     */
    override fun findByKey(key: String): Header? {
        val headers = data as HeaderList
        for (h in headers.headers) {
            if (h.name.equals(key, ignoreCase = true)) return h
        }
        return null
    }

    fun findValue(key: String): String? {
        val params = extra as List<ParamEntry>
        for (p in params) {
            if (p.name.equals(key, ignoreCase = true)) return p.value
        }
        return null
    }

    override fun hasKey(key: String): Boolean {
        val headers = data as HeaderList
        for (h in headers.headers) {
            if (h.name.equals(key, ignoreCase = true)) return true
        }
        return false
    }

    override fun insertEntry(header: Header?) {
        val headers = data as HeaderList
        // A null header is ignored and nothing is added.
        headers.headers.add(header ?: return)
    }

    // Replaces the first header with the same name, or appends the header if there is none.
    fun setHeader(key: String, value: String) {
        val headers = data as HeaderList
        val header = NamedHeader(key, value)
        for (i in 0 until headers.headers.size) {
            if (headers.headers[i].name.equals(header.name, ignoreCase = true)) {
                // Only the first match is replaced. Later headers with the same name stay, and the
                // stored name takes the caller's spelling.
                headers.headers[i] = header
                return
            }
        }
        headers.headers.add(header)
    }

    override fun deleteByKey(key: String) {
        val headers = data as HeaderList
        val itr = HeaderIterator(null, headers.headers)
        while (itr.hasNext()) {
            // Removing through the iterator lets every matching header be dropped during the walk,
            // not only the first.
            if (key.equals(itr.nextHeader().name, ignoreCase = true)) {
                itr.remove()
            }
        }
    }

    override fun setValue(key: String, value: String) {
        val headers = data as HeaderList
        // Appends even when the name already exists, so one name can carry several headers, which
        // findAllByKey returns together.
        headers.headers.add(NamedHeader(key, value))
    }

    override fun findAllByKey(key: String): Array<Header> {
        val headers = data as HeaderList
        val list = ArrayList<Header>()
        for (h in headers.headers) {
            if (h.name.equals(key, ignoreCase = true)) list.add(h)
        }
        // An empty array when nothing matches.
        return list.toTypedArray()
    }

    override fun openReader(key: String): HeaderIterator {
        val headers = data as HeaderList
        return HeaderIterator(key, headers.headers)
    }

    override fun insertAll(headers: Array<Header>?) {
        val holder = data as HeaderList
        // Replaces the whole list; a null array leaves it empty.
        holder.headers.clear()
        headers?.forEach { holder.headers.add(it) }
    }

    fun setIndexPair(first: Int, second: Int): IntArray? {
        // Negative or equal indices return null and leave the array untouched, e.g. (4, 4) gives
        // null while (3, 5) gives [3, 5].
        if (first < 0 || second < 0 || first == second) return null
        val arr = extra as IntArray
        arr[0] = first
        arr[1] = second
        // Returns the shared array itself, so a caller holding an earlier result sees it change on
        // the next call.
        return arr
    }

    override fun toString(): String {
        return when (kind) {
            3 -> {
                val params = extra as List<ParamEntry>
                var text = data as String
                if (!params.isEmpty()) {
                    var paramsLength = 0
                    for (param in params) {
                        // The 3 covers the "; " and "=" written per parameter. Quotes and escapes
                        // are not counted, so the builder may still grow.
                        paramsLength += param.value.length + param.name.length + 3
                    }
                    val builder = StringBuilder(text.length + paramsLength)
                    builder.append(text)
                    for (param in params) {
                        builder.append("; ")
                        builder.append(param.name)
                        builder.append("=")
                        val value = param.value
                        // Empty values and values containing separator characters are quoted
                        // unless already properly quoted. For example, charset with utf-8 yields
                        // "; charset=utf-8", while an empty value for x yields a pair of quotes
                        // after "x=".
                        if (value.isEmpty() ||
                            (!isQuoted(value) && value.any { HeaderValueChars.separators.contains(it) })
                        ) {
                            builder.append(quote(value))
                        } else {
                            builder.append(value)
                        }
                    }
                    text = builder.toString()
                }
                text
            }
            else -> super.toString()
        }
    }

    companion object {
        @JvmStatic
        fun throwNullArgumentException(paramIndex: Int): Nothing {
            val message = when (paramIndex) {
                1, 2 -> "@NotNull method %s.%s must not return null"
                else -> "Argument for @NotNull parameter '%s' of %s.%s must not be null"
            }
            val args: Array<Any?> = when (paramIndex) {
                1 -> arrayOf("kotlin/reflect/jvm/internal/impl/resolve/scopes/receivers/AbstractReceiverValue", "getType")
                2 -> arrayOf("kotlin/reflect/jvm/internal/impl/resolve/scopes/receivers/AbstractReceiverValue", "getOriginal")
                else -> arrayOf(
                    "receiverType",
                    "kotlin/reflect/jvm/internal/impl/resolve/scopes/receivers/AbstractReceiverValue",
                    "<init>"
                )
            }
            val formatted = String.format(message, *args)
            throw when (paramIndex) {
                1, 2 -> IllegalStateException(formatted)
                else -> IllegalArgumentException(formatted)
            }
        }

        // True when the value is already wrapped in quotes with every inner quote escaped.
        private fun isQuoted(value: String): Boolean {
            if (value.length < 2 || value.first() != '"' || value.last() != '"') return false
            var index = 1
            do {
                // Never yields -1, because the last character is a quote and index stays at most
                // the last index.
                index = value.indexOf('"', index)
                // Reaching the closing quote means every inner quote was escaped.
                if (index == value.lastIndex) break
                var slashes = 0
                var i = index - 1
                // Stops at index 0 at the latest, because the first character is a quote.
                while (value[i] == '\\') {
                    slashes++
                    i--
                }
                // An even run of backslashes leaves the quote unescaped. For example, "a"b" fails
                // here, while "a\"b" has one backslash and passes.
                if (slashes % 2 == 0) return false
                index++
            } while (index < value.length)
            return true
        }

        // Wraps the value in quotes, escaping control characters, quotes and backslashes.
        private fun quote(value: String): String {
            // For example, a"b becomes "a\"b" and a tab character becomes backslash followed by t.
            val builder = StringBuilder("\"")
            for (c in value) {
                when (c) {
                    '\t' -> builder.append("\\t")
                    '\n' -> builder.append("\\n")
                    '\r' -> builder.append("\\r")
                    '"' -> builder.append("\\\"")
                    '\\' -> builder.append("\\\\")
                    else -> builder.append(c)
                }
            }
            return builder.append("\"").toString()
        }
    }
}
