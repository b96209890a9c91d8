/*
 * When invoked, sets the toolbar's dynamic subtitle from a fragment string resource. It then adds
 * an animation item built from a two-entry map and the fragment, and records an entry in
 * ProtocolRepository from two string resources. Because getString is called on the fragment, it
 * must run while the fragment is attached.
 */
package unnamed;

import ch.admin.meteoswiss.v3.common.view.V3Toolbar;

import java.util.Map;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.Pair;
import kotlin.collections.MapsKt;

public final class SubtitleSetter implements Function0 {
	public final TabbedScreenBinding binding;
	public final androidx.fragment.app.Fragment fragment;

	public SubtitleSetter(TabbedScreenBinding tabbedScreenBinding, androidx.fragment.app.Fragment bottomNavigationContainerFragment) {
		this.binding = tabbedScreenBinding;
		this.fragment = bottomNavigationContainerFragment;
	}

	@Override
	public final Object invoke() {
		TabbedScreenBinding tabbedScreenBinding = this.binding;
		V3Toolbar v3Toolbar = tabbedScreenBinding.toolbar;
		androidx.fragment.app.Fragment fVar = this.fragment;
		v3Toolbar.setSubTitleDynamic(fVar.getString(2131886180));
		V3Toolbar v3Toolbar2 = tabbedScreenBinding.toolbar;
		Map p = MapsKt.mapOf(new Pair<>("##PLACEHOLDER16##", "##PLACEHOLDER18##"), new Pair<>("##PLACEHOLDER17##", "##PLACEHOLDER19##"));
		v3Toolbar2.addItem(2131231024, new AnimationElement("AnimationPrecipitation", p, fVar));
		ProtocolRepository.addEntry(fVar.getContext(), fVar.getString(2131886180), fVar.getString(2131886114));
		return Unit.INSTANCE;
	}
}
