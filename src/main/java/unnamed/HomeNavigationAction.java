/*
 * Function0 that, on each invoke, passes a newly created CurrentWeatherFragment to the owner's
 * replaceFragment and returns Unit, so every call uses a fresh fragment.
 */
package unnamed;

import ch.admin.meteoswiss.CurrentWeatherFragment;
import ch.admin.meteoswiss.v3.home.HomeFragment;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class HomeNavigationAction implements Function0 {
   public final HomeFragment owner;

   public HomeNavigationAction(HomeFragment owner) {
      this.owner = owner;
   }

   @Override
   public final Object invoke() {
      String tag = HomeFragment.Companion.getTAG();
      CurrentWeatherFragment fragment = new CurrentWeatherFragment();
      this.owner.replaceFragment(fragment);
      return Unit.INSTANCE;
   }
}
