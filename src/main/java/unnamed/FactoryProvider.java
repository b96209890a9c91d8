/*
 * Supplies one of two objects depending on the kind chosen at construction: kind 0 gives a new
 * PdfFragment for a fixed document address, and every other value gives a serializer for maps with
 * String keys and String values.
 */
package unnamed;

import ch.admin.meteoswiss.PdfFragment;
import kotlin.jvm.functions.Function0;
import kotlinx.serialization.internal.LinkedHashMapSerializer;
import kotlinx.serialization.internal.StringSerializer;

public final class FactoryProvider implements Function0 {
   public final int kind;


   public FactoryProvider(int i) {
      this.kind = i;
   }

   @Override
   public final Object invoke() {
      // Each call builds a new object; nothing is cached between invocations.
      switch (this.kind) {
         case 0 : return PdfFragment.newInstance("https://static.weather-app.example/v1/Low_Level_SWC_QGDB.pdf");
         default : return new LinkedHashMapSerializer<>(StringSerializer.INSTANCE, StringSerializer.INSTANCE);
      }
   }
}
