/*
 * Sets the toolbar's dynamic subtitle from a fixed string resource of the host fragment. It then
 * records a protocol entry whose path is the path prefix joined with that same string, tagged with
 * the top-level prefix, and returns Unit.
 */
package unnamed;

import android.content.Context;

import ch.admin.meteoswiss.v3.common.view.V3Toolbar;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class SubtitleUpdater implements Function0 {
    public final TabbedScreenBinding toolbarHolder;
    public final TabhostFragment fragment;
    public final String trackingPathPrefix;
    public final String trackingTopLevelPrefix;

    public SubtitleUpdater(TabbedScreenBinding toolbarHolder, TabhostFragment fragment, String trackingPathPrefix, String trackingTopLevelPrefix) {
        this.toolbarHolder = toolbarHolder;
        this.fragment = fragment;
        this.trackingPathPrefix = trackingPathPrefix;
        this.trackingTopLevelPrefix = trackingTopLevelPrefix;
    }

    @Override
    public final Object invoke() {
        V3Toolbar toolbar = this.toolbarHolder.toolbar;
        androidx.fragment.app.Fragment host = this.fragment;
        toolbar.setSubTitleDynamic(host.getString(2131886291));
        Context context = host.getContext();
        // The same resource id is read again here, so the logged subtitle matches the one shown.
        String subtitle = host.getString(2131886291);
        // Example: a prefix of "a/" and a subtitle of "B" produce the entry path "a/B".
        ProtocolRepository.addEntry(context, trackingPathPrefix + subtitle, trackingTopLevelPrefix);
        return Unit.INSTANCE;
    }
}
