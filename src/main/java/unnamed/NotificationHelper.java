package unnamed;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

/**
 * Handles everything related to showing a system notification.
 */
public final class NotificationHelper {

    public final Context context;
    public final NotificationManager notificationManager;
    public final LazyValue2 lazyDelegate;
    public final NotificationIdGenerator appSettings;

    public NotificationHelper(Context context) {
        this.context = context;
        Object systemService = context.getSystemService("notification");
        this.notificationManager = (NotificationManager) systemService;
        LazyValue3 lazy = NotificationIdGenerator.factory;
        Context applicationContext = context.getApplicationContext();
        this.appSettings = (NotificationIdGenerator) lazy.get(applicationContext);
        NotificationManagerProvider notificationManagerProvider = new NotificationManagerProvider(this);
        this.lazyDelegate = new LazyValue2<>(notificationManagerProvider);
    }

    /**
     * Creates all {@link NotificationChannel}s required for push notifications.
     */
    public final void createChannels() {
        // The two channels differ only in vibration and sound: the silent one has no vibration and
        // no sound. Recreating an existing channel id does not reset settings the user has
        // changed.
        NotificationChannel notificationChannel = new NotificationChannel("pushnotifications",
                this.context.getString(2131887612), 4);
        notificationChannel.enableVibration(true);
        notificationChannel.enableLights(true);
        NotificationManager notificationManager = this.notificationManager;
        notificationManager.createNotificationChannel(notificationChannel);

        NotificationChannel notificationChannel2 = new NotificationChannel("pushnotifications_silent",
                this.context.getString(2131887611), 4);
        notificationChannel2.enableVibration(false);
        notificationChannel2.enableLights(true);
        notificationChannel2.setSound(null, null);
        notificationManager.createNotificationChannel(notificationChannel2);
    }

    public final Intent buildDeepLinkIntent(String str) {
        // setPackage keeps this view intent inside the app, so other apps with a matching filter
        // do not receive it.
        Intent data = new Intent("android.intent.action.VIEW", Uri.parse(str)).setPackage(
                this.context.getPackageName());
        return data;
    }

    /**
     * Shows a notification in the OS notification shade.
     */
    public final void showNotification(String tag, int iconRes, String text, int iconColor, long timestamp,
            Long timeout) {
        // The tag's hash serves as both the notification id and the PendingIntent request code.
        // Showing a tag again replaces its earlier notification, and tags with the same hash also
        // replace each other.
        int notificationId = tag.hashCode();
        // Non-negative ids below 2000 are moved up by 2000
        if (notificationId >= 0 && notificationId < 2000) {
            // For example, hash 150 becomes 2150; negative hashes stay unchanged.
            notificationId += 2000;
        }
        Intent deepLinkIntent = buildDeepLinkIntent("meteoswiss://");
        PendingIntent pendingIntent = PendingIntent.getActivity(this.context, notificationId, deepLinkIntent,
                201326592);
        // Always posts on the "pushnotifications" channel, never on the silent one.
        NotificationBuilder notificationCompat$Builder = new NotificationBuilder(this.context, "pushnotifications");
        notificationCompat$Builder.contentTitle = NotificationBuilder.limitText(text);
        Notification notification = notificationCompat$Builder.notification;
        notification.icon = iconRes;
        notificationCompat$Builder.color = iconColor;
        notificationCompat$Builder.setStyle(new BigTextNotificationStyle());
        notification.when = timestamp;
        if (timeout != null) {
            // timeout is an absolute time in epoch milliseconds, converted here into the time
            // remaining from now.
            notificationCompat$Builder.timeoutAfter = timeout - System.currentTimeMillis();
        }
        notificationCompat$Builder.setAutoCancel(true);
        // Each tag forms its own group, with this notification as that group's summary.
        notificationCompat$Builder.group = tag;
        notificationCompat$Builder.groupSummary = true;
        notificationCompat$Builder.contentIntent = pendingIntent;
        Notification build = notificationCompat$Builder.build();
        notificationManager.notify(notificationId, build);
    }
}
