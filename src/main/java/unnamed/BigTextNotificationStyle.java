/*
 * Sets up an expanded-text notification style: applyTo wraps the CompatBuilder's platform builder
 * in a BigTextStyle, with summary as the expanded title and bigText as the body.
 */
package unnamed;

import android.app.Notification;

public final class BigTextNotificationStyle extends SettingsItem {
    public CharSequence bigText;

    @Override
    public final void applyTo(CompatBuilder compatBuilder) {
        new Notification.BigTextStyle(compatBuilder.builder).setBigContentTitle(this.summary).bigText(this.bigText);
    }

    @Override
    public final String getLabel() {
        // The label is the fully qualified name of the compat style class, with '$' marking the
        // nested class.
        return "androidx.core.app.NotificationCompat$BigTextStyle";
    }
}
