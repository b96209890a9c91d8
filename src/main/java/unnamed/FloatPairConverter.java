package unnamed;

import kotlin.jvm.functions.Function1;

public final class FloatPairConverter implements Function1 {
    @Override
    public Object invoke(Object obj) {
        Offset coord = (Offset) obj;
        // x goes into the high 32 bits, y into the low 32 bits
        long packed = (long) Float.floatToRawIntBits(coord.x) << 32 | Float.floatToRawIntBits(coord.y) & 0xffffffffL;
        return new PackedFloats(packed);
    }
}
