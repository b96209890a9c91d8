/*
 * Sets the toolbar's dynamic subtitle to a string resource read from the fragment. It then calls
 * ProtocolRepository.display with the fragment's context, the prefix joined to that same string,
 * and the suffix.
 */
package unnamed;

import android.content.Context;

import ch.admin.meteoswiss.v3.common.view.V3Toolbar;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class SubtitleUpdater2 implements Function0 {

    public final TabbedScreenBinding owner;
    public final TabhostFragment fragment;
    public final String prefix;
    public final String suffix;

    public SubtitleUpdater2(TabbedScreenBinding owner, TabhostFragment fragment, String prefix, String suffix) {
        this.owner = owner;
        this.fragment = fragment;
        this.prefix = prefix;
        this.suffix = suffix;
    }

    @Override
    public final Object invoke() {
        V3Toolbar toolbar = owner.toolbar;
        androidx.fragment.app.Fragment fragment = this.fragment;
        toolbar.setSubTitleDynamic(fragment.getString(2131886287));
        Context context = fragment.getContext();
        // The same resource is read again here and joined after the prefix; the suffix is passed
        // separately.
        ProtocolRepository.display(context, prefix + fragment.getString(2131886287), suffix);
        return Unit.INSTANCE;
    }
}
