/*
 * No-argument action that sends its stored UI event to the view model's onEvent function and
 * returns Unit.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class ResetAction extends Lambda implements Function0 {
   public final UiEvent event;
   public final EventHost viewModel;

   public ResetAction(EventHost viewModel, UiEvent event) {
      super(0);
      this.viewModel = viewModel;
      this.event = event;
   }

   @Override
   public final Object invoke() {
      this.viewModel.onEvent.invoke(this.event);
      return Unit.INSTANCE;
   }
}
