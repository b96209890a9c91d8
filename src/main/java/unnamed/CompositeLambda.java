package unnamed;

import ch.admin.meteoswiss.CurrentWeatherMapFragment;

import java.util.List;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * A changed option (temperature or precipitation period, overlay toggle) of the current weather
 * map redraws its measurements layer from the fragment's state.
 */
public final class CompositeLambda implements Function1<Object, Unit> {
   public final int idx;
   public final Object target;

   public CompositeLambda(int idx, Object target) {
      this.idx = idx;
      this.target = target;
   }

   @Override
   public final Unit invoke(Object value) {
      CurrentWeatherMapFragment fragment = (CurrentWeatherMapFragment) target;
      // The value is ignored. The map is redrawn from current fragment state, and a null enabled
      // flag counts as false.
      int index = fragment.getSelectedIndex();
      List list = fragment.getWebcamViewModel().getRepository().favoritesFlow.getValue();
      Boolean enabled = fragment.getViewModel().refreshing.getValue();
      fragment.updateGlobalState(index, list, enabled != null ? enabled.booleanValue() : false);
      return Unit.INSTANCE;
   }
}
