package unnamed;

import androidx.fragment.app.Fragment;

import ch.admin.meteoswiss.SnowHeightFragment;

import kotlin.jvm.functions.Function0;

/** Kind 1: the snow host's first tab, the snow depth map. */
public final class NowcastTabFactory implements Function0<Fragment> {
    public final int kind;

    public NowcastTabFactory(int kind) {
        this.kind = kind;
    }

    @Override
    public final Fragment invoke() {
        return new SnowHeightFragment();
    }
}
