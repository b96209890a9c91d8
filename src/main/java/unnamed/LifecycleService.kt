/*
 * Turns service callbacks into lifecycle events on a ServiceLifecycleDispatcher so the service can
 * act as a LifecycleOwner. Creation sends ON_CREATE, and binding or a start sends ON_START.
 * Destruction sends ON_STOP and then ON_DESTROY before the superclass runs.
 */
package unnamed

import android.app.Service
import android.content.Intent
import android.os.IBinder
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ServiceLifecycleDispatcher

open class LifecycleService : Service(), LifecycleOwner {
    val lifecycleRegistry = ServiceLifecycleDispatcher(this)
    final override val lifecycle: Lifecycle
        get() = lifecycleRegistry.a

    final override fun onBind(intent: Intent): IBinder? {
        lifecycleRegistry.a(Lifecycle.Event.ON_START)
        // Returning null means this service offers no binding interface.
        return null
    }

    override fun onCreate() {
        lifecycleRegistry.a(Lifecycle.Event.ON_CREATE)
        super.onCreate()
    }

    override fun onDestroy() {
        lifecycleRegistry.a(Lifecycle.Event.ON_STOP)
        lifecycleRegistry.a(Lifecycle.Event.ON_DESTROY)
        super.onDestroy()
    }

    @Deprecated("Deprecated in Java")
    final override fun onStart(intent: Intent?, startId: Int) {
        lifecycleRegistry.a(Lifecycle.Event.ON_START)
        super.onStart(intent, startId)
    }
}
