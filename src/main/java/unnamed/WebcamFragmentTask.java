/*
 * Runs one of two deferred actions chosen by kind. Kind 0 hands the ItemEvent in payload to the
 * handler of the ItemController in source. Any other kind builds a webcam animation fragment for
 * the WebcamInfo in payload. It starts at the timestamp of the animation fragment in source's
 * child container, or at the current time when that fragment is missing or has no timestamp.
 */
package unnamed;

import ch.admin.meteoswiss.WebcamAnimationFragment;
import ch.admin.meteoswiss.animations.AnimationBaseFragmentInterface;
import ch.admin.meteoswiss.shared.map.WebcamInfo;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class WebcamFragmentTask implements Function0 {
   public final int kind;
   public final Object source;
   public final Object payload;
   public WebcamFragmentTask(int kind, Object source, Object payload) {
      this.kind = kind;
      this.source = source;
      this.payload = payload;
   }
   @Override
   public final Object invoke() {
      int kind = this.kind;
      Object payload  = this.payload;
      Object source  = this.source;
      switch(kind) {
      case 0:
         ItemController controller = (ItemController)source;
         ItemEvent event = (ItemEvent)payload;
         controller.handler.handle(event);
         return Unit.INSTANCE;
      default:
         // source must be a WebcamDetailFragment here. Its child fragment manager is searched, not
         // its host's.
         androidx.fragment.app.Fragment fragment = (WebcamDetailFragment)source;
         WebcamInfo info = (WebcamInfo)payload;
         AnimationBaseFragmentInterface animationFragment = (AnimationBaseFragmentInterface)fragment.getChildFragmentManager().findFragmentById(2131362832);
         Long timestamp;
         long startTime;
         if(animationFragment != null && (timestamp = animationFragment.getTimestamp()) != null) {
            startTime = timestamp.longValue();
         } else {
            startTime = System.currentTimeMillis();
         }
         return WebcamAnimationFragment.newInstance(info, 0, startTime);
      }
   }
}
