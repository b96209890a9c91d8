/*
 * Maps a CharSequence argument to its boxed length; other argument types fail the cast.
 */
package unnamed;

import kotlin.jvm.functions.Function1;

public final class LengthMapper implements Function1 {
  @Override
  public final Object invoke(Object str) {
    return Integer.valueOf(((CharSequence) str).length());
  }

  public LengthMapper() {}
}
