package unnamed;

import android.content.Context;

import androidx.fragment.app.Fragment;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class SubtitleUpdateAction implements Function0 {
    public final TabbedScreenBinding binding;
    public final TabhostFragment fragment;
    public final String prefix;
    public final String tag;

    public SubtitleUpdateAction(TabbedScreenBinding tabhostBinding, TabhostFragment tabhostFragment, String prefix, String tag) {
        this.binding = tabhostBinding;
        this.fragment = tabhostFragment;
        this.prefix = prefix;
        this.tag = tag;
    }

    @Override
    public final Object invoke() {
        this.binding.toolbar.setSubTitleDynamic(((Fragment) this.fragment).getString(R.string.flugwetter_btn_metar_taf));
        Context context = ((Fragment) this.fragment).getContext();
        // The string is read again for the record, so with prefix "A: " the recorded text is "A: "
        // followed by the subtitle text.
        String string = ((Fragment) this.fragment).getString(R.string.flugwetter_btn_metar_taf);
        String str = this.prefix + string;
        String str2 = this.tag;
        ProtocolRepository.record(context, str, str2);
        return Unit.INSTANCE;
    }
}
