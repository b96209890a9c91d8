package unnamed

import kotlinx.coroutines.suspendCancellableCoroutine
import retrofit2.Call
import retrofit2.HttpException
import retrofit2.Invocation
import retrofit2.Response
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.intrinsics.intercepted
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException

/**
 * Suspend extension that allows suspend [retrofit2.Call] usage.
 * As soon as the coroutine is cancelled, the underlying call is cancelled.
 * A successful response resumes with its body, which may be null.
 */
suspend fun <T : Any> Call<T?>.awaitResponse(): T? {
    // The cancellation handler is registered before enqueue, so cancelling the coroutine at any
    // point also cancels the HTTP call.
    return suspendCancellableCoroutine { continuation ->
        continuation.invokeOnCancellation { cancel() } // Structured concurrency
        val wrapper = object : retrofit2.Callback<T?> {
            override fun onResponse(call: Call<T?>, response: Response<T?>) {
                // Only 2xx counts as success. Any other status resumes with an HttpException that
                // holds the response.
                if (response.isSuccessful) {
                    continuation.resume(response.body())
                } else {
                    continuation.resumeWithException(HttpException(response))
                }
            }

            // Network and conversion errors, and cancellation of the call itself, resume here.
            override fun onFailure(call: Call<T?>, t: Throwable) {
                continuation.resumeWithException(t)
            }
        }
        enqueue(wrapper)
    }
}

/**
 * Like [awaitResponse], but a successful response without a body fails with a
 * [KotlinNullPointerException] naming the service method of the call.
 */
suspend fun <T : Any> Call<T>.awaitNonNullBody(): T {
    return suspendCancellableCoroutine { continuation ->
        continuation.invokeOnCancellation { cancel() } // Structured concurrency
        val wrapper = object : retrofit2.Callback<T> {
            override fun onResponse(call: Call<T>, response: Response<T>) {
                if (response.isSuccessful) {
                    // Retrofit tags requests built from service interfaces with an Invocation. The
                    // !! throws if a call carries no such tag.
                    response.body()?.let { continuation.resume(it) } ?: continuation
                        .resumeWithException(
                            call.request().tag(Invocation::class.java)!!.let { invocation ->
                                KotlinNullPointerException(
                                    "Response from " + invocation.service().name + "." +
                                        invocation.method().name +
                                        " was null but response body type was declared as non-null"
                                )
                            }
                        )
                } else {
                    continuation.resumeWithException(HttpException(response))
                }
            }

            override fun onFailure(call: Call<T>, t: Throwable) {
                continuation.resumeWithException(t)
            }
        }
        enqueue(wrapper)
    }
}

/**
 * Suspends, then resumes with [exception] from a task dispatched on [AppDispatchers.dispatcher],
 * so the exception is thrown only after the suspension.
 */
suspend fun resumeOnDispatcher(exception: Throwable): Nothing {
    // Returning COROUTINE_SUSPENDED always suspends the caller. The exception is thrown only when
    // the dispatched task resumes the intercepted continuation, so resumption goes through the
    // caller's own dispatcher.
    suspendCoroutineUninterceptedOrReturn<Nothing> { continuation ->
        AppDispatchers.dispatcher.dispatch(continuation.context, Runnable {
            continuation.intercepted().resumeWithException(exception)
        })
        COROUTINE_SUSPENDED
    }
}
