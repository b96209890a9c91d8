/*
 * Turns incoming Firebase data messages into local notifications. onMessageReceived reads the
 * string data map: a positive "plz" builds a FavoriteMessage, otherwise a positive "rid" builds a
 * SportsMessage, and anything else is only logged. Each message goes to a private
 * NotificationHelper extension that works out title, text, icon, color and a deep-link
 * PendingIntent, posts the notification under a fresh id, then passes the same group id, icon,
 * title and times to showNotification. A token refresh launches re-registration through
 * PushRegistrationController on GlobalScope.
 */
package ch.admin.meteoswiss.push

import android.annotation.SuppressLint
import android.app.PendingIntent
import android.util.Log
import androidx.core.app.NotificationCompat
import ch.admin.meteoswiss.push.model.FavoriteMessage
import ch.admin.meteoswiss.push.model.SportsMessage
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import java.net.URLEncoder
import kotlinx.coroutines.DelicateCoroutinesApi
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import unnamed.DateFormatter
import unnamed.NotificationHelper
import unnamed.ColorResolver
import unnamed.WarningIcons
import unnamed.WarningTexts

/**
 * The OptIn covers the GlobalScope launch in onNewToken.
 */
@OptIn(DelicateCoroutinesApi::class)
@SuppressLint("MissingFirebaseInstanceTokenRefresh")
internal class MetFirebaseMessagingService : FirebaseMessagingService() {

    // Created on first use only
    private val lazyNotifier = lazy {
        // Built with the service as its context only when the first message needs it, so
        // onNewToken never creates it.
        NotificationHelper(this)
    }

    override fun onMessageReceived(message: RemoteMessage) {
        // A missing, non-numeric or non-positive "plz" fails the test below. For example, "abc"
        // parses to null, becomes NO_PLZ (0), and falls through to the rid check.
        val plz = message.data["plz"]?.toIntOrNull() ?: NO_PLZ
        if (plz > 0) {
            // Absent fields get defaults: empty strings, NO_PLZ for numbers, the current time for
            // validFrom, null for validTo, and the group "group_favorites" when there is no
            // "warnId".
            lazyNotifier.value.showLocalNotification(
                FavoriteMessage(
                    msg = message.data.getOrDefault("msg", ""),
                    plz = message.data["plz"]?.toIntOrNull() ?: NO_PLZ,
                    location = message.data.getOrDefault("name", ""),
                    warnType = message.data["warnType"]?.toIntOrNull() ?: NO_PLZ,
                    warnLevel = message.data["warnLevel"]?.toIntOrNull() ?: NO_PLZ,
                    headLine = message.data.getOrDefault("headLine", ""),
                    warnText = message.data.getOrDefault("warnText", ""),
                    isOutlook = message.data["outlook"]?.toBoolean() ?: false,
                    validFrom = message.data["validFrom"]?.toLongOrNull() ?: System.currentTimeMillis(),
                    validTo = message.data["validTo"]?.toLongOrNull(),
                    ordering = message.data.getOrDefault("ordering", ""),
                    groupId = message.data.getOrDefault("warnId", "group_favorites")
                )
            )
            // Returning here means a message that carries both a positive plz and a positive rid
            // yields only the favorite notification.
            return
        }

        // This is reached only when plz did not qualify.
        val rid = message.data["rid"]?.toIntOrNull() ?: NO_PLZ
        if (rid > 0) {
            // Unlike the favorite case, validTo is never null here: when it is missing it becomes
            // the current time plus 21,600,000 ms (six hours), and the group falls back to
            // "group_sports".
            lazyNotifier.value.showLocalNotification(
                SportsMessage(
                    msg = message.data.getOrDefault("msg", ""),
                    rid = message.data["rid"]?.toIntOrNull() ?: NO_PLZ,
                    location = message.data.getOrDefault("name", ""),
                    warnType = message.data["warnType"]?.toIntOrNull() ?: NO_PLZ,
                    warnLevel = message.data["warnLevel"]?.toIntOrNull() ?: NO_PLZ,
                    validFrom = message.data["validFrom"]?.toLongOrNull() ?: System.currentTimeMillis(),
                    validTo = message.data["validTo"]?.toLongOrNull() ?: (System.currentTimeMillis() + 21_600_000L),
                    ordering = message.data.getOrDefault("ordering", ""),
                    groupId = message.data.getOrDefault("warnId", "group_sports")
                )
            )
            return
        }

        // Neither key was positive, so no notification is shown and the whole data map is logged.
        Log.w("FCMService", "unknown message type: ${message.data}")
    }

    override fun onNewToken(token: String) {
        // register fetches the token itself through fetchFcmToken, so the token argument is not
        // passed on.
        GlobalScope.launch {
            val controller = PushRegistrationController.getInstance(this@MetFirebaseMessagingService)
            // registerAndReportFailure logs token errors and cancellation and broadcasts any other
            // failure.
            controller.registerAndReportFailure { controller.register() }
        }
    }

    /**
     * Channels are created before anything is posted. The id from appSettings.nextId serves as
     * both the notification id and the PendingIntent request code, so each notification keeps its
     * own intent.
     */
    private fun NotificationHelper.showLocalNotification(message: FavoriteMessage) {
        createChannels()
        val notificationId = appSettings.nextId()
        val warnTypeName = WarningTexts.getWarnTypeName(message.warnType, context.resources)
        // A warnLevel of -50 is checked before the outlook flag. Each title format gets the warn
        // type name and the level as its arguments.
        val titleRes = if (message.warnLevel == -50) {
            2131886806
        } else if (message.isOutlook) {
            2131886720
        } else {
            2131886719
        }
        val warningTitle = context.getString(titleRes, warnTypeName, message.warnLevel.toString())
        val title = context.getString(2131886722, message.location) + ": " + warningTitle
        // A non-blank headline wins; for example, headLine " " falls back to msg.
        val text = message.headLine.ifBlank { null } ?: message.msg
        val validFrom = message.validFrom
        val validTo = message.validTo
        // The expanded text joins the headline, the time range and the warning text on separate
        // lines and drops blank parts. A missing validTo is passed as 0L.
        val bigText = listOf(
            message.headLine,
            DateFormatter.formatTimeRange(context, validFrom, validTo ?: 0L),
            message.warnText
        ).filter { it.isNotBlank() }.joinToString("\n")
        val icon = WarningIcons.getIconRes(message.warnType, context.resources)
        val color = ColorResolver.resolveColor(message.warnLevel, context.resources)
        // The order decides: outlook wins even for type 1; type 1 is max; types 8 and 10 are
        // default; otherwise the level decides. For example, type 3 at level 2 gives HIGH, and at
        // level 4 gives MAX.
        val priority = when {
            message.isOutlook -> NotificationCompat.PRIORITY_DEFAULT
            message.warnType == 1 -> NotificationCompat.PRIORITY_MAX
            message.warnType == 8 || message.warnType == 10 -> NotificationCompat.PRIORITY_DEFAULT
            message.warnLevel < 4 -> NotificationCompat.PRIORITY_HIGH
            else -> NotificationCompat.PRIORITY_MAX
        }
        // The location is URL-encoded so spaces or "&" cannot break the query; URLEncoder turns a
        // space into "+".
        val deepLink = "meteoswiss://localForecast?plz=" + message.plz +
            "&name=" + URLEncoder.encode(message.location, "UTF-8")
        val contentIntent = PendingIntent.getActivity(
            context,
            notificationId,
            buildDeepLinkIntent(deepLink),
            PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
        )
        val builder = NotificationCompat.Builder(context, "pushnotifications")
            .setContentTitle(title)
            .setContentText(text)
            .setSmallIcon(icon)
            .setStyle(NotificationCompat.BigTextStyle().setBigContentTitle(title).bigText(bigText))
            .setPriority(priority)
            .setColor(color)
            .setLights(color, 1000, 1000)
            .setWhen(validFrom)
        // An auto-timeout is set only when an end time is known, and it is measured from now.
        if (validTo != null) {
            builder.setTimeoutAfter(validTo - System.currentTimeMillis())
        }
        builder.setGroup(message.groupId)
            .setSortKey(message.ordering)
            .setContentIntent(contentIntent)
            .setAutoCancel(true)
        notificationManager.notify(notificationId, builder.build())
        showNotification(message.groupId, icon, warningTitle, color, validFrom, validTo)
    }

    /**
     * Unlike favorites, this path always uses the same title resource and PRIORITY_MAX, and it
     * shows msg as both the short and the expanded text, with no sort key.
     */
    private fun NotificationHelper.showLocalNotification(message: SportsMessage) {
        createChannels()
        val notificationId = appSettings.nextId()
        val warningTitle = context.getString(
            2131886719,
            WarningTexts.getWarnTypeName(message.warnType, context.resources),
            message.warnLevel.toString()
        )
        val title = context.getString(2131886722, message.location) + ": " + warningTitle
        val icon = WarningIcons.getIconRes(message.warnType, context.resources)
        val color = ColorResolver.resolveColor(message.warnLevel, context.resources)
        // Region type 1 are lakes, 2 are airports
        val deepLink = when (metadataDatabase.getTypeForRegionId(message.rid)) {
            1 -> "meteoswiss://dangers/lakes?rid=" + message.rid
            // Any other region type falls back to the general dangers link, which has no rid.
            2 -> "meteoswiss://dangers/airports?rid=" + message.rid
            else -> "meteoswiss://dangers"
        }
        val contentIntent = PendingIntent.getActivity(
            context,
            notificationId,
            buildDeepLinkIntent(deepLink),
            PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
        )
        val validFrom = message.validFrom
        val validTo = message.validTo
        val notification = NotificationCompat.Builder(context, "pushnotifications")
            .setContentTitle(title)
            .setContentText(message.msg)
            .setSmallIcon(icon)
            .setStyle(NotificationCompat.BigTextStyle().setBigContentTitle(title).bigText(message.msg))
            .setPriority(NotificationCompat.PRIORITY_MAX)
            .setColor(color)
            .setLights(color, 1000, 1000)
            .setWhen(validFrom)
            .setTimeoutAfter(validTo - System.currentTimeMillis())
            .setGroup(message.groupId)
            .setContentIntent(contentIntent)
            .setAutoCancel(true)
            .build()
        notificationManager.notify(notificationId, notification)
        showNotification(message.groupId, icon, warningTitle, color, validFrom, validTo)
    }

    companion object {
        /**
         * This 0 sentinel is also the fallback for rid, warnType and warnLevel.
         */
        private const val NO_PLZ = 0
    }

}
