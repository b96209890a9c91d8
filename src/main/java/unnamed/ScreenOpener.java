package unnamed;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import ch.admin.meteoswiss.DayDetailTabFragment;
import ch.admin.meteoswiss.R;
import ch.admin.meteoswiss.flugwetter.FlugwetterMetarDetailFragment;
import ch.admin.meteoswiss.v3.common.view.V3Toolbar;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class ScreenOpener implements Function0 {
    public final int type;
    public final Object argument;
    public final BindingFragment fragment;

    public ScreenOpener(int i, BindingFragment bindingFragment, Object obj) {
        this.type = i;
        this.argument = obj;
        this.fragment = bindingFragment;
    }

    @Override
    public final Object invoke() {
        int i = this.type;
        BindingFragment fVar = this.fragment;
        Object obj = this.argument;
        switch (i) {
            // The argument must be a String here. It replaces the {AIRPORT_ID} placeholder, so
            // "ABC" yields the path segment /ABC/ in the request string.
            case 0: {
                String str = (String) obj;
                Fragment metarTafFragment = fVar;
                String apiBase = StringFormatter.defaultLanguage;
                String replace = "https://static.weatherapp.example/v1/metartaf/{AIRPORT_ID}/taf.json".replace("{AIRPORT_ID}", str);
                String string = metarTafFragment.getString(R.string.flugwetter_btn_tafTrend);
                Fragment detailFragment = new FlugwetterMetarDetailFragment();
                // The new fragment receives, under two fixed keys, the request string and a trend
                // title read from the fragment's resources. It is returned without being shown.
                Bundle bundle = new Bundle();
                bundle.putString("metarTafRequest", replace);
                bundle.putString("metarTafTrendTitle", string);
                detailFragment.setArguments(bundle);
                return detailFragment;
            }
            // The casts assume a TabbedScreenBinding argument and a DayDetailTabFragment; anything
            // else throws ClassCastException. The dynamic subtitle is cleared after the static one
            // is set.
            default: {
                TabbedScreenBinding binding = (TabbedScreenBinding) obj;
                Fragment dayDetailTabFragment = (DayDetailTabFragment) fVar;
                binding.toolbar.setSubTitle(dayDetailTabFragment.getString(R.string.progn_altitudes) + ", ");
                V3Toolbar v3Toolbar = binding.toolbar;
                v3Toolbar.setSubTitleDynamic(null);
                v3Toolbar.removeItem();
                SurveyEvents.trackNavigation(ScreenId.HOEHENLAGE);
                return Unit.INSTANCE;
            }
        }
    }
}
