/*
 * Click handler that, when a guarded click arrives, calls SettingsNavigator.open with the host
 * fragment's activity and the title and message captured at construction.
 */
package unnamed;

import android.view.View;

public final class OpenLinkClickListener extends SafeOnClickListener {
    public final LocalForecastFragment host;
    public final String message;
    public final String title;

    public OpenLinkClickListener(LocalForecastFragment localForecastFragment, String str, String str2) {
        this.host = localForecastFragment;
        this.title = str;
        this.message = str2;
    }

    @Override // unnamed.SafeOnClickListener
    public void onSafeClick(View view) {
        // A null view throws here, before any navigation.
        view.getClass();
        SettingsNavigator.open(this.host.getActivity(), this.title, this.message);
    }
}
