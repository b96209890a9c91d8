/*
 * Opens a warning link when its view is clicked. It hands the link's primary URL and alternative
 * URL together, along with the context captured at construction, to the settings navigator.
 */
package ch.admin.meteoswiss.v3.dangers;

import android.content.Context;
import android.view.View;

import ch.admin.meteoswiss.shared.map.WarnLink;

import unnamed.SafeOnClickListener;
import unnamed.SettingsNavigator;

public final class WarnLinkClickListener extends SafeOnClickListener {

    public final Context context;
    public final WarnLink link;

    public WarnLinkClickListener(Context context, WarnLink link) {
        this.context = context;
        this.link = link;
    }

    @Override
    public final void onSafeClick(View view) {
        // A null view throws NullPointerException before the link is opened.
        view.getClass();
        WarnLink link = this.link;
        String url = link.getUrl();
        String altUrl = link.getAltUrl();
        SettingsNavigator.openLink(context, url, altUrl);
    }
}
