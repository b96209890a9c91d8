package unnamed

import android.content.Context
import androidx.core.app.NotificationManagerCompat

/**
 * Tells whether the user lets the app post notifications.
 */
class NotificationSettingsCheckerImpl(context: Context) {
    val notificationManager: NotificationManagerCompat = NotificationManagerCompat.from(context)
}
