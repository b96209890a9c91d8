/*
 * Single-argument function whose behavior is chosen by switching_field. Variant 0 (RAW) prefixes a
 * String with "(raw) ". Any other variant, such as IDENTITY's 1, null-checks a RequestConfig and
 * returns it unchanged.
 */
package unnamed;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class SimpleFunctionMapper extends Lambda implements Function1 {
   public static final SimpleFunctionMapper RAW = new SimpleFunctionMapper(1, 0);
   public static final SimpleFunctionMapper IDENTITY = new SimpleFunctionMapper(1, 1);
   public final int switching_field;

   public SimpleFunctionMapper(int arity, int variant) {
      super(arity);
      this.switching_field = variant;
   }

   @Override
   public final Object invoke(Object value) {
      Object result;
      switch(this.switching_field) {
      case 0:
         ((String)value).getClass();
         // For example, "abc" becomes "(raw) abc"; a null input fails at the getClass() check
         // before this line.
         result = "(raw) " + ((String)value);
         break;
      default:
         ((RequestConfig)value).getClass();
         result = (RequestConfig)value;
         break;
      }

      return result;
   }

}
