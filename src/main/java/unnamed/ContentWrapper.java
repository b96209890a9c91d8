/*
 * Two-argument composable lambda that forwards the captured transition, visibility predicate,
 * modifier, enter and exit specs, dispose check and content to AnimatedVisibility. It passes flags
 * that BitUtils.updateChanged derives from a fixed mask.
 */
package unnamed;

import kotlin.jvm.internal.Lambda;
import kotlin.Unit;

public final class ContentWrapper extends Lambda implements Callable2 {
  public final TransitionState<Object> transition;
  public final Callable1<Object, Boolean> visible;
  public final UiModifier modifier;
  public final EnterSpec enter;
  public final ExitSpec exit;
  public final Callable2<VisibilityState, VisibilityState, Boolean> shouldDispose;
  public final ComposableBlock content;

  public ContentWrapper(TransitionState transition, Callable1 visible, UiModifier modifier, EnterSpec enter, ExitSpec exit, Callable2 shouldDispose, ComposableBlock content, int changedFlags) {
    // Arity 2 matches call(composer, changed).
    super(2);
    this.transition = transition;
    this.visible = visible;
    this.modifier = modifier;
    this.enter = enter;
    this.exit = exit;
    this.shouldDispose = shouldDispose;
    this.content = content;
  }

  @Override
  public final Object call(Object object0, Object object1) {
    // The first argument must be the composer to render into, and the second must be a Number, or
    // the casts throw.
    UiComposer composer = (UiComposer) object0;
    ((Number) object1).intValue();
    int flags = BitUtils.updateChanged(12582913);
    AnimatedEnterExit.AnimatedVisibility(transition, this.visible, modifier, enter, exit, shouldDispose, content, composer, flags);
    return Unit.INSTANCE;
  }
}
