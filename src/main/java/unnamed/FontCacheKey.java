/*
 * Pairs a base value with an integer style into a key whose equality and hash both depend on the
 * two parts.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;

public final class FontCacheKey extends ArgBufferBase {
  public final ArgBufferBase base;
  public final int style;

  public FontCacheKey(ArgBufferBase base, int style) {
    this.base = base;
    this.style = style;
  }

  @Override
  public final boolean equals(Object obj) {
    if (obj instanceof FontCacheKey) {
      FontCacheKey other = (FontCacheKey) obj;
      ArgBufferBase argBufferBase = other.base;
      ArgBufferBase argBufferBase2 = this.base;
      if (Intrinsics.areEqual(argBufferBase, argBufferBase2) && other.style == this.style) {
        return true;
      }
      return false;
    }
    return false;
  }

  @Override
  public final int hashCode() {
    // Example: a base hash of 10 and style 2 give 10 + 62 = 72. A null base throws
    // NullPointerException here, although equals accepts it.
    return this.base.hashCode() + (this.style * 31);
  }
}
