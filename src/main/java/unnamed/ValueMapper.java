/*
 * Function that unwraps an InputValue and returns its value converted by the holder's converter;
 * any other argument type fails the cast.
 */
package unnamed;

import kotlin.jvm.functions.Function1;

public final class ValueMapper implements Function1 {
   public final FieldStateHolder holder;

   public ValueMapper(FieldStateHolder holder) {
      this.holder = holder;
   }

   @Override
   public final Object invoke(Object value) {
      InputValue input = (InputValue) value;
      return this.holder.converter.convert(input.value);
   }
}
