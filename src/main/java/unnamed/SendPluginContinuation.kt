/*
 * Wraps the request sender and the plugin's handle in a PluginCoroutineScope, then runs the block
 * in it with the body.
 */
package unnamed

private suspend fun sendPlugin(
    request: RequestSender,
    body: RequestBuilder,
    block: suspend PluginCoroutineScope.(RequestBuilder) -> ClientCall,
    plugin: Plugin
): ClientCall {
    val handle = plugin.handle
    val scope = PluginCoroutineScope(request, handle)
    return block(scope, body)
}
