/*
 * Function2 that forwards to ContentHelper.invokeContent with the seed, state and content captured
 * at construction. It takes the composer from its first argument and ignores the second.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ContentInvoker implements Function2 {
   public final long seed;
   public final TextStyle2 state;
   public final Function2 content;
   public final int flags;

   public ContentInvoker(long seed, TextStyle2 state, Function2 content, int flags) {
      this.seed = seed;
      this.state = state;
      this.content = content;
      this.flags = flags;
   }

   @Override
   public final Object invoke(Object composer, Object changed) {
      // The lowest flag bit is forced on before BitUtils.updateChangedFlags recomputes the flags
      // for the nested call.
      ContentHelper.invokeContent(this.seed, this.state, this.content, (ComposeScope) composer, BitUtils.updateChangedFlags(this.flags | 1));
      return Unit.INSTANCE;
   }
}
