package unnamed;

import androidx.fragment.app.Fragment;

import ch.admin.meteoswiss.SnowForecastFragment;

import kotlin.jvm.functions.Function0;

/** Kind 1: the snow host's second tab, the new-snow forecast map. */
public final class MeteoTabFactory implements Function0<Fragment> {
    public final int kind;

    public MeteoTabFactory(int kind) {
        this.kind = kind;
    }

    @Override
    public final Fragment invoke() {
        return new SnowForecastFragment();
    }
}
