/*
 * Reads the platform SDK level reflectively once, when the holder class is first initialized.
 * sdkInt stays null wherever the value is unavailable, including any failure in the lookup.
 */
package unnamed;

public final class SdkVersionCompat extends SdkCompatBase {
   public static final class SdkIntHolder {
      public static final Integer sdkInt;

      static {
         Integer result = null;

         Object value;
         Integer sdk;
         try {
            value = Class.forName("android.os.Build$VERSION").getField("SDK_INT").get((Object)null);
         } catch (Throwable e) {
            value = null;
         }

         if (value instanceof Integer) {
            sdk = (Integer)value;
         } else {
            sdk = null;
         }

         // Non-positive values also become null, so 0 yields null while 33 yields 33.
         if (sdk != null) {
            result = sdk;
            if (sdk <= 0) {
               result = null;
            }
         }

         sdkInt = result;
      }
   }
}
