/*
 * Captures every argument of one ContentComposables.render call so it can be replayed later as a
 * two-argument function. Invoke casts its first argument to a21 and passes it alongside the stored
 * fields. The second argument is ignored, and the result is always Unit.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class ComposableInvoker implements Function2 {
   public final Function0 content;
   public final i35 coroutineScope;
   public final boolean flag;
   public final FrameProvider frameProvider;
   public final long startValue;
   public final long endValue;
   public final float scale;
   public final u75 job;
   public final rz0 composer;
   public final int changed;
   public final int defaultsChanged;
   public ComposableInvoker(Function0 content, i35 coroutineScope, boolean flag, FrameProvider frameProvider, long startValue, long endValue, float scale, u75 job, rz0 composer, int changed, int defaultsChanged) {
      this.content = content;
      this.coroutineScope = coroutineScope;
      this.flag = flag;
      this.frameProvider = frameProvider;
      this.startValue = startValue;
      this.endValue = endValue;
      this.scale = scale;
      this.job = job;
      this.composer = composer;
      this.changed = changed;
      this.defaultsChanged = defaultsChanged;
   }
   @Override
   public final Object invoke(Object composerArg, Object changedArg) {
      a21 currentComposer = (a21)composerArg;
      // Sets the lowest bit of the stored changed flags before BitUtils.updateChangedFlags derives
      // the flags passed to render. defaultsChanged goes through untouched.
      int flags = BitUtils.updateChangedFlags(this.changed | 1);
      ContentComposables.render(this.content, this.coroutineScope, this.flag, this.frameProvider, this.startValue, this.endValue, this.scale, this.job, this.composer, currentComposer, flags, this.defaultsChanged);
      return Unit.INSTANCE;
   }
}
