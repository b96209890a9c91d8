/*
 * Binds one reflected Java field to JSON. The type adapter for the field's declared type is
 * fetched once at construction; reading stores the adapter's result into the field, and writing
 * wraps that adapter in a RuntimeTypeAdapter for the declared type.
 */
package unnamed;

import java.io.IOException;
import java.lang.reflect.Field;
import java.lang.reflect.Type;

public final class ReflectiveFieldBinding extends ReflectiveAdapterFactory.BoundField {
   public final TypeAdapter<?> typeAdapter;
   public final FloatHolder gson;
   public final TypeToken typeToken;
   public final Field field;
   public final boolean optional;

   public ReflectiveFieldBinding(String name, boolean serialized, boolean deserialized, FloatHolder gson, TypeToken typeToken, Field field, boolean usePrimitiveTypeAdapter) {
      super(name, serialized, deserialized);
      this.gson = gson;
      this.typeToken = typeToken;
      this.field = field;
      this.optional = usePrimitiveTypeAdapter;
      this.typeAdapter = gson.getAdapter(typeToken);
   }

   @Override
   public final void readField(JsonReader reader, Object value) throws IllegalAccessException {
      Object fieldValue = this.typeAdapter.read(reader);
      // When optional is true, a null read leaves the field's current value in place; otherwise
      // null is written into the field.
      if (fieldValue != null || !this.optional) {
         this.field.set(value, fieldValue);
      }
   }

   @Override
   public final void writeField(JsonWriter2 writer, Object value) throws IOException, IllegalAccessException {
      Object fieldValue = this.field.get(value);
      Type type = this.typeToken.type;
      RuntimeTypeAdapter runtimeAdapter = new RuntimeTypeAdapter(this.gson, this.typeAdapter, type);
      runtimeAdapter.write(writer, fieldValue);
   }
}
