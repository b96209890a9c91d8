package ch.admin.meteoswiss.push

import android.content.Context
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.coroutineScope
import java.util.function.Consumer
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.launch
import unnamed.HomescreenDatabaseHolder

/**
 * The classic screens' push registration: it sends the favourites with the push configuration of
 * each favourite's tile (HomescreenDatabase.pushConfiguration) through the app's push
 * registration, in the screen's lifecycle.
 */
class GpsPushRegistrar private constructor(context: Context) {
    private val controller = PushRegistrationController.getInstance(context)

    /** Registers the favourites' current configuration; then onDone, or onError with what failed. */
    fun updateSubscriptions(lifecycle: Lifecycle, onDone: Runnable, onError: Consumer<Exception>) = lifecycle.coroutineScope.launch {
        try {
            val database = HomescreenDatabaseHolder.getInstance(controller.appContext)
            controller.registerPush(database.pushConfiguration(controller.fetchFcmToken(), controller.getDeviceId(), 1))
            onDone.run()
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            onError.accept(e)
        }
    }

    /** Ends the GPS push: the backend's quadrant registration is replaced by an empty one; then onDone. */
    fun unregister(lifecycle: Lifecycle, onDone: Runnable?) =
        controller.registerQuadrant(lifecycle.coroutineScope, "") { onDone?.run() }

    companion object {
        @Volatile
        private var instance: GpsPushRegistrar? = null

        @JvmStatic
        fun getInstance(context: Context): GpsPushRegistrar =
            instance ?: synchronized(this) { instance ?: GpsPushRegistrar(context.applicationContext).also { instance = it } }
    }
}
