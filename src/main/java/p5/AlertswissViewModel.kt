/*
 * Exposes the backend controller's Alertswiss LiveData unchanged; the only state is the
 * controller, fetched once per instance from the application context.
 */
package p5

import android.content.Context
import androidx.lifecycle.LiveData
import ch.admin.meteoswiss.alertswiss.model.AlertswissData
import unnamed.BackendServiceController
import unnamed.InstanceHolder
import unnamed.Resource

/** The Alertswiss alerts of the backend, for the classic screens. */
class AlertswissViewModel(context: Context) {
    private val backend = BackendServiceController.getInstance(context.applicationContext)

    fun getAlerts(): LiveData<Resource<AlertswissData>> = backend.alertswissMeldungenLiveData

    companion object {
        /**
         * FACTORY builds instances from a Context via the constructor reference.
         */
        @JvmField
        val FACTORY = InstanceHolder<AlertswissViewModel, Context>(::AlertswissViewModel)
    }
}
