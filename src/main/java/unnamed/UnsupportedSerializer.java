/*
 * Wraps one serializer only to expose it as a child. `childSerializers` is the only method that
 * returns normally. Descriptor access, encoding and decoding all throw IllegalStateException.
 */
package unnamed;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;

public final class UnsupportedSerializer implements NestedSerializer<Object> {
   public final KSerializer<Object> serializer;

   public UnsupportedSerializer(KSerializer<Object> serializer) {
      this.serializer = serializer;
   }

   @Override
   public SerialDescriptor getDescriptor() {
      throw new IllegalStateException("unsupported");
   }

   @Override
   public void serialize(Encoder encoder, Object value) {
      throw new IllegalStateException("unsupported");
   }

   @Override
   public Object deserialize(Decoder decoder) {
      throw new IllegalStateException("unsupported");
   }

   @Override
   public KSerializer<?>[] childSerializers() {
      // A new one-element array holding the wrapped serializer is built on every call.
      return new KSerializer[]{this.serializer};
   }
}
