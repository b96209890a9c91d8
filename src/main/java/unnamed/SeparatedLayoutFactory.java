/*
 * Builds a new date layout on each call: year, month and day in that order, with '-' between them.
 * The builder must be filled before build() is called.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class SeparatedLayoutFactory implements Function0 {
   @Override
   public final Object invoke() {
         DateLayout.Builder builder = new DateLayout.Builder(new FormatStructure<>());
         builder.appendYear();
         FormatBuilders.appendChar(builder, '-');
         builder.appendMonth();
         FormatBuilders.appendChar(builder, '-');
         builder.appendDay();
         Unit unit = Unit.INSTANCE;
      return new DateLayout(builder.build());
   }
}
