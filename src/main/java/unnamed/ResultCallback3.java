/*
 * Runs one of two actions chosen by id. With id 0, first is a TabbedScreenBinding and second a
 * TabHostFragment3: it sets the toolbar subtitle, adds a toolbar item and records a
 * ProtocolRepository entry; any other id hands second, as an Exception, to first's onLoadError.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class ResultCallback3 implements Function0<Unit> {

    public final int id;
    public final Object first;
    public final Object second;

    public ResultCallback3(int i, Object obj, Object obj2) {
        this.id = i;
        this.first = obj;
        this.second = obj2;
    }

    @Override
    public final Unit invoke() {
        switch (this.id) {
            case 0:
                TabbedScreenBinding tabbedScreenBinding = (TabbedScreenBinding) this.first;
                androidx.fragment.app.Fragment fragment = (TabHostFragment3) this.second;
                // Each getString call needs the fragment attached to a context, or androidx throws
                // IllegalStateException.
                tabbedScreenBinding.toolbar.setSubTitleDynamic(fragment.getString(2131886699));
                tabbedScreenBinding.toolbar.addItem(2131231024, new AnimationElement("WarningAirports", AnimationDefaults.DEFAULT, fragment));
                ProtocolRepository.addEntry(fragment.getContext(), fragment.getString(2131886642), fragment.getString(2131886114));
                return Unit.INSTANCE;
            default:
                ((PollenStationFragment) this.first).onLoadError((Exception) this.second);
                return Unit.INSTANCE;
        }
    }
}
