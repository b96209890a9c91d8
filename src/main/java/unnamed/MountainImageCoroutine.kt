/*
 * Forwards the parameter string and token unchanged to the static service's mountainImage call.
 */
package unnamed

suspend fun MountainImageCoroutine(
    service: BackendServices,
    parameterString: String,
    token: String
) = service.staticService.mountainImage(parameterString, token)
