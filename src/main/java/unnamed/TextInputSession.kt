package unnamed

object NullValueSupplier : () -> Nothing? {
    override fun invoke(): Nothing? = null
}

/**
 * The default is null, so a lookup without a provided client yields null.
 */
val TEXT_INPUT_SESSION_KEY = zo7<ym0?>(NullValueSupplier)

/**
 * Starts a text input session defined by [input]; the node has to be attached.
 */
suspend fun sw5.establishSession(input: yd) {
    // This throws IllegalStateException unless n().q holds.
    check(n().q) { "establishTextInputSession called from an unattached node" }
    kv1.g(this).startSession(kv1.f(this).E.b(TEXT_INPUT_SESSION_KEY) as ym0?, input)
}

suspend fun androidx.compose.ui.node.k.startSession(client: ym0?, input: e23<*, *, *>) {
    // Without a client, u(input) is called instead.
    if (client == null) {
        u(input)
    } else {
        client.a(this, input)
    }
}
