/*
 * Turns a remembered packed offset into a list of two Floats, the high 32 bits first and then the
 * low 32, each read as float bits. It returns false when the offset is null or equals the marker
 * value checked below.
 */
package unnamed;

import kotlin.jvm.functions.Function2;

public final class PackedOffsetToFloats implements Function2 {
  @Override
  public final Object invoke(Object scope, Object value) {
    ValueMatcher matcher = (ValueMatcher) scope;
    PackedOffset rememberedOffset = (PackedOffset) value;
    // 9205357640488583168L packs two NaN floats
    if (rememberedOffset == null ? true : PackedOffset.isEqual(rememberedOffset.packedValue, 9205357640488583168L)) {
      return Boolean.FALSE;
    } else {
      return CollectionUtils.newArrayList(new Float[]{Float.intBitsToFloat((int) (rememberedOffset.packedValue >> 32)),  Float.intBitsToFloat((int) (rememberedOffset.packedValue & 0xFFFFFFFFL))});
    }
  }
}
