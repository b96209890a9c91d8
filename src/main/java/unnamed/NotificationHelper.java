/*
 * Wraps the system NotificationManager for one Context. createChannels registers two channels, and
 * showNotification builds and posts a notification that opens a fixed app-scheme URI when tapped.
 * The constructor fetches a NotificationIdGenerator for the application context, and the
 * MetadataDatabase is looked up only when getMetadataDatabase is first called. Notifications are
 * keyed by a hash of their tag, so showing the same tag again replaces the earlier one.
 */
package unnamed;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import androidx.core.app.NotificationCompat;

import ch.admin.meteoswiss.shared.map.MetadataDatabase;

import kotlin.Lazy;
import kotlin.LazyKt;

/**
 * Handles everything related to showing a system notification.
 */
public final class NotificationHelper {

    public final Context context;
    public final NotificationManager notificationManager;
    public final Lazy<MetadataDatabase> lazyDelegate;
    public final NotificationIdGenerator appSettings;

    public NotificationHelper(Context context) {
        this.context = context;
        Object systemService = context.getSystemService("notification");
        this.notificationManager = (NotificationManager) systemService;
        NotificationIdGenerator.Companion lazy = NotificationIdGenerator.factory;
        Context applicationContext = context.getApplicationContext();
        this.appSettings = lazy.getInstance(applicationContext);
        // The provider is asked only on the first getValue call and the result is cached, so
        // constructing this helper does not touch it.
        this.lazyDelegate = LazyKt.lazy(() -> MetadataDatabaseProvider.INSTANCE.get(this.context));
    }

    public final MetadataDatabase getMetadataDatabase() {
        return lazyDelegate.getValue();
    }

    /**
     * Creates all {@link NotificationChannel}s required for push notifications.
     */
    public final void createChannels() {
        // This must run before posting on API 26 and above, since a notification on an
        // unregistered channel is not shown; re-creating an existing id does not reset settings
        // the user has changed.
        NotificationChannel notificationChannel = new NotificationChannel("pushnotifications",
                this.context.getString(2131887612), 4);
        notificationChannel.enableVibration(true);
        notificationChannel.enableLights(true);
        NotificationManager notificationManager = this.notificationManager;
        notificationManager.createNotificationChannel(notificationChannel);

        // Same importance as the first channel, but with no vibration and no sound.
        NotificationChannel notificationChannel2 = new NotificationChannel("pushnotifications_silent",
                this.context.getString(2131887611), 4);
        notificationChannel2.enableVibration(false);
        notificationChannel2.enableLights(true);
        notificationChannel2.setSound(null, null);
        notificationManager.createNotificationChannel(notificationChannel2);
    }

    public final Intent buildDeepLinkIntent(String str) {
        // setPackage restricts the intent to this app, so the link is not offered to other apps.
        Intent data = new Intent("android.intent.action.VIEW", Uri.parse(str)).setPackage(
                this.context.getPackageName());
        return data;
    }

    /**
     * Shows a notification in the OS notification shade.
     */
    public final void showNotification(String tag, int iconRes, String text, int iconColor, long timestamp,
            Long timeout) {
        // The same tag always gives the same id, so a new notification with that tag replaces the
        // old one; different tags share an id if their hashes collide.
        int notificationId = tag.hashCode();
        // Non-negative ids below 2000 are moved up by 2000
        if (notificationId >= 0 && notificationId < 2000) {
            notificationId += 2000;
        }
        Intent deepLinkIntent = buildDeepLinkIntent("meteoswiss://");
        // The id doubles as the PendingIntent request code, giving a separate PendingIntent per
        // id.
        PendingIntent pendingIntent = PendingIntent.getActivity(this.context, notificationId, deepLinkIntent,
                201326592);
        NotificationCompat.Builder notificationCompat$Builder = new NotificationCompat.Builder(this.context, "pushnotifications");
        notificationCompat$Builder.setContentTitle(text);
        notificationCompat$Builder.setSmallIcon(iconRes);
        notificationCompat$Builder.setColor(iconColor);
        notificationCompat$Builder.setStyle(new NotificationCompat.BigTextStyle());
        notificationCompat$Builder.setWhen(timestamp);
        if (timeout != null) {
            // timeout is an absolute time in milliseconds and the remaining duration is passed, so
            // a timeout 60000 ms from now gives 60000.
            notificationCompat$Builder.setTimeoutAfter(timeout - System.currentTimeMillis());
        }
        notificationCompat$Builder.setAutoCancel(true);
        // Each notification forms its own group, named by the tag, and is marked as that group's
        // summary.
        notificationCompat$Builder.setGroup(tag);
        notificationCompat$Builder.setGroupSummary(true);
        notificationCompat$Builder.setContentIntent(pendingIntent);
        Notification build = notificationCompat$Builder.build();
        notificationManager.notify(notificationId, build);
    }
}
