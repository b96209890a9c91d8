/*
 * Click listener that opens a WarnLink by calling SettingsNavigator.openLink with the stored
 * context and the link's main and alternate URLs. The click is handled through onSafeClick from
 * SafeOnClickListener.
 */
package unnamed;

import android.content.Context;
import android.view.View;

import ch.admin.meteoswiss.shared.map.WarnLink;

public final class WarnLinkClickListener extends SafeOnClickListener {
    public final Context   context;
    public final WarnLink warnLink;
    
    public WarnLinkClickListener(Context context, WarnLink warnLink) {
        this.context = context;
        this.warnLink = warnLink;
    }
    
    @Override
    public final void onSafeClick(View view) {
        Context context = this.context;
        WarnLink warnLink = this.warnLink;
        SettingsNavigator.openLink(context, warnLink.getUrl(), warnLink.getAltUrl());
    }
}
