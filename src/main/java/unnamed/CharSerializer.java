/*
 * Serializer for Char values, shared as one instance. It reports a primitive CHAR descriptor named
 * `kotlin.Char` and hands each value straight to the encoder's or decoder's char method.
 */
package unnamed;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;

public final class CharSerializer implements KSerializer {
   public static final CharSerializer INSTANCE;
   public static final PrimitiveSerialDescriptor descriptor;

   static {
      CharSerializer instance = new CharSerializer();
      INSTANCE = instance;
      descriptor = new PrimitiveSerialDescriptor("kotlin.Char", PrimitiveKind.CHAR.INSTANCE);
   }

   @Override
   public SerialDescriptor getDescriptor() {
      return descriptor;
   }

   @Override
   public void serialize(Encoder encoder, Object value) {
      // The cast unboxes a Character; a value of any other type fails with ClassCastException.
      encoder.encodeChar((Character)value);
   }

   @Override
   public Object deserialize(Decoder decoder) {
      return decoder.decodeChar();
   }
}
