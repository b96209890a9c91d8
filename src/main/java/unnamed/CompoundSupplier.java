/*
 * Acts as a Function0 whose invoke branches on kind. Kind 0 treats data as a ThreeTabHostFragment
 * and returns a web fragment for a JSON resource chosen by the context's language. Every other
 * kind treats data as a TimeoutStateHolder and launches a state-flow update on the default
 * dispatcher. The caller must pair each kind with the matching data type, or the cast throws
 * ClassCastException.
 */
package unnamed;

import android.content.Context;

import ch.admin.meteoswiss.flugwetter.FlugwetterTextForecastWebFragment;
import kotlin.jvm.functions.Function0;
import kotlin.Unit;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;

public final class CompoundSupplier implements Function0 {
  public final int kind;
  public final Object data;

  public CompoundSupplier(int kind, Object data) {
    this.kind = kind;
    this.data = data;
  }

  @Override
  public final Object invoke() {
    int kind = this.kind;
    Object data = this.data;

    switch (kind) {
      case 0:
        {
        ThreeTabHostFragment dataFirst = (ThreeTabHostFragment) data;

        Context context = dataFirst.getContext();
        String languageCode = StringFormatter.defaultLanguage;

        // The code comes from the context's resolved locale and is spliced into the file name, so
        // each language loads its own resource.
        languageCode = LanguageCodes.codeFor(ContextLocales.resolve(context));
        return FlugwetterTextForecastWebFragment.newInstance("https://app-prod-static.forecast-app.example/v1/2._Flugwetterprognose_Schweiz_" + languageCode + ".json");
      }

      default:
        {
        TimeoutStateHolder timeoutStateHolder = (TimeoutStateHolder) data;
        StateFlowBlockRunner flow = timeoutStateHolder.stateFlow;
        CoroutineScope scope = flow.getScope();
        CoroutineDispatcher default2 = Dispatchers.getDefault();
        // launch returns at once; the StateFlowUpdate runs later in the flow's own scope, and this
        // branch only returns Unit.
        BuildersKt.launch(scope, default2, CoroutineStart.DEFAULT, new StateFlowUpdate(flow, true, null));
        return Unit.INSTANCE;
      }
    }
  }
}
