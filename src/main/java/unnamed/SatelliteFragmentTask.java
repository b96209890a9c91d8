/*
 * Builds a new satellite animation fragment for the host tab. It starts at the timestamp of the
 * animation fragment already in the host's child container, or at the current time when there is
 * none or it has no timestamp. Whatever sits in that container must implement
 * AnimationBaseFragmentInterface, since the lookup result is cast to it.
 */
package unnamed;

import ch.admin.meteoswiss.animations.AnimationBaseFragmentInterface;
import ch.admin.meteoswiss.flugwetter.FlugwetterSatelliteFragment;
import ch.admin.meteoswiss.shared.map.AnimationType;
import kotlin.jvm.functions.Function0;

public final class SatelliteFragmentTask implements Function0 {
   public final TabHostFragment4 host;
   public SatelliteFragmentTask(TabHostFragment4 host) {
      this.host = host;
   }
   @Override
   public final Object invoke() {
      AnimationBaseFragmentInterface animationFragment = (AnimationBaseFragmentInterface)this.host.getChildFragmentManager().findFragmentById(2131362832);
      Long timestamp;
      long startTime;
      // Falls back to the current time in milliseconds when getTimestamp returns null.
      if(animationFragment != null && (timestamp = animationFragment.getTimestamp()) != null) {
         startTime = timestamp;
      } else {
         startTime = System.currentTimeMillis();
      }
      return FlugwetterSatelliteFragment.newInstance(startTime, AnimationType.SATELLITE_CLOUD_ICE_FLUGWETTER);
   }
}
