/*
 * Suspending callable that sends a GPS push registration payload through the controller's web
 * service and discards the response.
 */
package unnamed

import ch.admin.meteoswiss.push.gps.GpsPushRegistrationPayload

class PushRegistrationCoroutine2(
    val controller: BackendServiceController,
    val payload: GpsPushRegistrationPayload
) {
    suspend operator fun invoke() {
        val result = controller.wsV1Service.registerGpsPush(payload);
    }
}
