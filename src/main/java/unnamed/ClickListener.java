/*
 * Click handler that dismisses the host notification settings fragment on every click, whichever
 * view was clicked.
 */
package unnamed;

import android.view.View;

public final class ClickListener implements View.OnClickListener {
    public final NotificationSettingsFragment host;

    public ClickListener(NotificationSettingsFragment host) {
        this.host = host;

    }

    @Override
    public final void onClick(View v) {
        NotificationSettingsFragment fragment = this.host;
        fragment.dismiss();
    }
}
