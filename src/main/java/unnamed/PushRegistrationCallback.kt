package unnamed

import android.content.Context
import ch.admin.meteoswiss.push.gps.BackgroundLocationJobServiceStarter

/** After the push registration: the GPS push's background job is scheduled if it is switched on. */
class PushRegistrationCallback(private val context: Context) : () -> Unit {
    override fun invoke() = BackgroundLocationJobServiceStarter.startJobIfNeeded(context)
}
