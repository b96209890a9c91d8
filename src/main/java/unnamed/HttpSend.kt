/*
 * Adds a hook at the request pipeline's Send phase that builds a chain of Sender objects for each
 * request. The registered interceptors wrap a base sender that runs the client's send pipeline.
 * Each interceptor gets the next sender as its receiver, so it can call execute zero, one or more
 * times. The base sender counts the executions for one request and cancels the previous call
 * before it starts another. Config has no settings, and prepare returns a new HttpSend.
 */
package unnamed

import java.util.ArrayList

class HttpSend {
    /**
     * The first interceptor in this list runs outermost, because install wraps the list in reverse
     * order.
     */
    val interceptors: ArrayList<suspend Sender.(HttpRequestBuilder) -> HttpClientCall> = ArrayList()

    companion object : HttpClientPlugin<Config, HttpSend> {

        private class SendInterceptor(private val client: HttpClient) : Sender {
            private var sendCount = 0
            private var lastCall: HttpClientCall? = null

            override suspend fun execute(requestBuilder: HttpRequestBuilder): HttpClientCall {
                // Each send after the first cancels the call it replaces.
                lastCall?.cancel()

                // One instance is created per request in install, so the limit is 20 sends for
                // each request; the 21st throws.
                if (sendCount >= 20) {
                    throw SendCountExceedException(
                        "Max send count 20 exceeded. Consider increasing the property maxSendCount if more is required."
                    )
                }

                sendCount++

                val nextCall = client.sendPipeline.execute(requestBuilder, requestBuilder.body)

                val call = nextCall as? HttpClientCall
                    ?: error("Failed to execute send pipeline. Expected [HttpClientCall], but received $nextCall")

                lastCall = call
                return call
            }
        }

        private class FunctionInterceptor(
            private val block: suspend Sender.(HttpRequestBuilder) -> HttpClientCall,
            private val sender: Sender
        ) : Sender {
            override suspend fun execute(requestBuilder: HttpRequestBuilder): HttpClientCall =
                block(sender, requestBuilder)
        }

        override val key: AttributeKey<HttpSend> = AttributeKey("HttpSend")

        override fun prepare(block: Config.() -> Unit): HttpSend {
            val config = Config()
            config.block()
            return HttpSend()
        }

        override fun install(plugin: HttpSend, scope: HttpClient) {
            scope.requestPipeline.intercept(HttpRequestPipeline.Send) {
                var sender: Sender = SendInterceptor(scope)
                // With interceptors [a, b], sender becomes b(base) and then a(b(base)), so a runs
                // first.
                plugin.interceptors.reversed().forEach { interceptor ->
                    sender = FunctionInterceptor(interceptor, sender)
                }
                proceedWith(sender.execute(context))
            }
        }
    }

    class Config
}
