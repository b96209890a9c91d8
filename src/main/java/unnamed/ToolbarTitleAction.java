/*
 * Sets up a toolbar when invoked. It sets the subtitle, adds an animation item and records a
 * protocol entry. The same string resource is used for both the subtitle and the protocol entry,
 * together with the title. It returns Unit, so it can serve as a Function0 callback.
 */
package unnamed;

import androidx.fragment.app.Fragment;

import ch.admin.meteoswiss.v3.common.view.V3Toolbar;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class ToolbarTitleAction implements Function0 {
  public final TabbedScreenBinding host;
  public final TabsFragment fragment;
  public final String title;
  
  public ToolbarTitleAction(TabbedScreenBinding host, TabsFragment fragment, String title) {
    super();
    this.host = host;
    this.fragment = fragment;
    this.title = title;
  }
  
  @Override
  public final Object invoke() {
    TabbedScreenBinding host = this.host;
    V3Toolbar toolbar = host.toolbar;
    Fragment fragment = this.fragment;
    toolbar.setSubTitleDynamic(fragment.getString(2131886192));
    // The animation element keeps a reference to the fragment.
    host.toolbar.addItem(2131231024, new AnimationElement("AnimationTemperature", AnimationDefaults.DEFAULT_ANIMATION, fragment));
    ProtocolRepository.addEntry(fragment.getContext(), fragment.getString(2131886192), title);
    return Unit.INSTANCE;
  }
}
