/*
 * Registers a callback for the controller's network request and forwards results into the scope's
 * channel until that channel closes. A timeout coroutine is launched before registration, and
 * NetworkCallbackCompletion cancels it once the callback delivers a result. API 30 and above go
 * through SharedConnectivityCallback, while older versions register a SingleNetworkCallback
 * directly. Either way, the resulting unregister function runs from awaitClose.
 */
package unnamed

import android.net.ConnectivityManager
import android.net.NetworkRequest
import android.os.Build
import kotlinx.coroutines.CoroutineScope

/**
 * Tracks a connectivity requirement for a job
 */
internal class NetworkTrackingCoroutine(
    private val controller: NetworkController,
    private val tracker: NetworkTracker
) {
    suspend fun invokeSuspend(i: CoroutineScope) {
        val k = tracker
        val a1: ConnectivityManager = k.connectivityManager
        val request: NetworkRequest? = controller.networkRequest()
        // With no request there is nothing to track, so the channel closes without sending
        // anything.
        if (request == null) {
            i.channel.close(null)
            return
        }
        val dn = Launcher.launch(i) { NetworkRequestTimeout(k, i).invokeSuspend() }
        val b1 = NetworkCallbackCompletion(dn, i)
        val o1: () -> Unit = if (Build.VERSION.SDK_INT >= 30) {
            SharedConnectivityCallback.addCallback(a1, request, b1)
        } else {
            val qn = SingleNetworkCallback(b1)
            var registered = false
            try {
                Registry.get()
                a1.registerNetworkCallback(request, qn)
                registered = true
            } catch (e: RuntimeException) {
                // Only a TooManyRequestsException is absorbed, by reporting NotMet(7) at once; any
                // other exception propagates.
                if (!e.javaClass.name.endsWith("TooManyRequestsException", false)) {
                    throw e
                }
                Registry.get()
                b1(ConstraintResult.NotMet(7))
            }
            // Unregisters only if registration succeeded, because a failed call left nothing to
            // remove.
            val unregister: () -> Unit = {
                if (registered) {
                    a1.unregisterNetworkCallback(qn)
                }
            }
            unregister
        }
        val a2 = NetworkCallbackUnregister(o1)
        // Suspends until the channel closes, then runs the unregister step.
        i.awaitClose(a2)
    }

}
