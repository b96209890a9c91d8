/*
 * Produces a CompositionState that is remembered in the composition and restorable through
 * SaveableStateKt.rememberSaveableCopy, with one remembered initialiser function feeding both the
 * reader in the saver pair and the restore function.
 */
package unnamed;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class ComposeStateHelper {
  public static final LruCache3<Float> floatCache = new LruCache3<>(256, null, 6);

  /**
   * The two rememberedValue calls read consecutive remembered slots, so their order must not
   * change; the first slot keeps a single CompositionStateInit for the life of the composition.
   */
  public static final CompositionState rememberCompositionState(ComposeScope scope) {
    Object value = scope.rememberedValue();
    Object empty = ComposeScope.Companion.EMPTY;
    if (value == empty) {
      value = new CompositionStateInit(0);
      scope.updateRememberedValue(value);
    }
    Function1 initFn = (Function1) value;
    Object[] args = new Object[0];
    CompositionStateHolder stateHolder = new CompositionStateHolder();
    CompositionStateReader stateReader = new CompositionStateReader(initFn);
    CompositionPair pair = new CompositionPair(stateHolder, stateReader);
    boolean invalidated = scope.changed(initFn);
    Object restored = scope.rememberedValue();
    // The restore function is rebuilt whenever initFn is reported as changed, not only when the
    // slot is empty.
    if (invalidated || restored == empty) {
      restored = new SourceIterator(initFn);
      scope.updateRememberedValue(restored);
    }
    Function0 restoreFn = (Function0) restored;
    return (CompositionState) SaveableStateKt.rememberSaveableCopy(args, pair, restoreFn, scope, 0);
  }
}
