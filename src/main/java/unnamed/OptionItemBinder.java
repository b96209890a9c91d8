/*
 * Four-argument binder for a radio option row. It sets the checked state and title from the option
 * and dims the container to 0.33 alpha when the option is disabled. It attaches an
 * OptionClickListener holding the handler and option only when the option is enabled.
 */
package unnamed;

import android.view.View;

import java.util.List;
import kotlin.Unit;
import kotlin.jvm.functions.Function4;

public final class OptionItemBinder
  implements Function4 {
  public final MapViewModel clickHandler;

  public OptionItemBinder(MapViewModel clickHandler) {
    this.clickHandler = clickHandler;
  }

  @Override
  public final Object invoke(Object o, Object o1, Object o2, Object o3) {
    RadioOptionBinding radioOptionBinding0 = (RadioOptionBinding) o;
    OptionItem option = (OptionItem) o1;
    DelegateViewHolder viewHolder = (DelegateViewHolder) o2;
    List payloads = (List) o3;
    // A null argument throws NullPointerException here, before any view is touched.
    radioOptionBinding0.getClass();
    option.getClass();
    viewHolder.getClass();
    payloads.getClass();
    radioOptionBinding0.optionRadio.setChecked(option.checked);
    radioOptionBinding0.optionLabel.setText(option.type.getTitleResource());
    View container = radioOptionBinding0.optionContainer;
    boolean enabled = option.enabled;
    container.setAlpha(enabled ? 1.0F : 0.33F);
    View root = radioOptionBinding0.root;
    if (enabled) {
      root.setOnClickListener(new OptionClickListener(this.clickHandler, option));
    } else {
      // A disabled row gets no new listener and is made non-clickable.
      root.setClickable(false);
    }
    return Unit.INSTANCE;
  }
}
