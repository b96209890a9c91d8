package unnamed

/** No usable FCM token: registration cannot go ahead. */
class PushTokenException(message: String) : Exception(message)
