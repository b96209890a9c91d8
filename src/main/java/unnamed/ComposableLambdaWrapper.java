/*
 * A five-argument function whose behavior is chosen by kind: kind 0 runs a composable settings
 * body with Compose change tracking, and any other kind builds a MeasurementRecordAlt from an id,
 * name, time and two nullable doubles.
 */
package unnamed;

import androidx.compose.runtime.Composer;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function5;

public final class ComposableLambdaWrapper implements Function5 {
   public final int kind;

   public ComposableLambdaWrapper(int kind) {
      this.kind = kind;
   }

   @Override
   public final Object invoke(Object first, Object second, Object third, Object fourth, Object fifth) {
      switch(this.kind) {
      case 0:
         StateHolder stateHolder = (StateHolder)first;
         MutableValue mutableValue = (MutableValue)second;
         Function0 provider = (Function0)third;
         Composer composer = (Composer)fourth;
         int changed = (Integer)fifth;
         int dirty;
         // Each parameter owns a bit group in changed; when its low bits are 0 the caller gave no
         // information, so the composer is asked and 4 (changed) or 2 (unchanged) is set. Bit 8
         // picks changed() over changedInstance().
         if((changed & 6) == 0) {
            boolean holderChanged;
            if((changed & 8) == 0) {
               holderChanged = composer.changedInstance(stateHolder);
            } else {
               holderChanged = composer.changed(stateHolder);
            }

            byte holderBits;
            if(holderChanged) {
               holderBits = 4;
            } else {
               holderBits = 2;
            }

            dirty = changed | holderBits;
         } else {
            dirty = changed;
         }

         // Same check for the second parameter one group up: mask 48, 32 for changed, 16 for
         // unchanged.
         if((changed & 48) == 0) {
            boolean valueChanged;
            if((changed & 64) == 0) {
               valueChanged = composer.changedInstance(mutableValue);
            } else {
               valueChanged = composer.changed(mutableValue);
            }

            dirty |= valueChanged?32:16;
         }

         // The third parameter uses mask 384 with 256 or 128 and is always compared with
         // changed().
         if((dirty & 384) == 0) {
            int providerBits;
            if(composer.changed(provider)) {
               providerBits = 256;
            } else {
               providerBits = 128;
            }

            dirty |= providerBits;
         }

         // Skips only when the composer allows it and the masked flags equal 1170: all three
         // unchanged (2+16+128), the value-1 bit clear and the 1024 bit set. With changed = 0 and
         // nothing changed, dirty = 146, so the body still runs.
         if((dirty & 1171) != 1170 || !composer.getSkipping()) {
            // Mask 1022 clears the value-1 bit and everything from 1024 up before the flags are
            // passed on.
            SettingsContent.SettingsBody(stateHolder, mutableValue, provider, composer, dirty & 1022);
         } else {
            composer.skipToGroupEnd();
         }

         return Unit.INSTANCE;
      default:
         long id = (Long)first;
         String name = (String)second;
         long time = (Long)third;
         Double firstValue = (Double)fourth;
         Double secondValue = (Double)fifth;
         return new MeasurementRecordAlt(id, name, time, firstValue, secondValue);
      }
   }
}
