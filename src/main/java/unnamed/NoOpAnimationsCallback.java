/*
 * An AnimationsCallback whose six overrides all have empty bodies, for use where a callback is
 * required but its events are ignored.
 */
package unnamed;

import ch.admin.meteoswiss.shared.map.AnimationsCallback;

public final class NoOpAnimationsCallback extends AnimationsCallback {
   @Override
   public final void onInvalidFrame(boolean firstFlag, boolean secondFlag, long firstTime, long secondTime, boolean thirdFlag) {
   }

   @Override
   public final void onSectionLoadingError() {
   }

   @Override
   public final void onSectionLoadingStateChanged() {
   }

   @Override
   public final void onTimeChanged(long firstTime, long secondTime, boolean firstFlag, boolean secondFlag, String timeLegend) {
   }

   @Override
   public final void onTimeRangesChanged(long firstTime, long secondTime, long thirdTime, long fourthTime, long fifthTime) {
   }

   @Override
   public final void startImageAndSectionLoader() {
   }
}
