/*
 * Rounds a FloatVector2 to ints and packs x into the high 32 bits and y into the low 32 of a
 * PackedIntOffset.
 */
package unnamed;

import kotlin.jvm.functions.Function1;

public final class OffsetPacker implements Function1 {
  @Override
  public final Object invoke(Object value) {
    FloatVector2 offset = (FloatVector2) value;
    int roundedX = Math.round(offset.x);
    // The mask stops a negative y from filling the high half with ones.
    long packedOffset = Math.round(offset.y) & 0xFFFFFFFFL;
    packedOffset |= (long) roundedX << 32;
    return new PackedIntOffset(packedOffset);
  }
}
