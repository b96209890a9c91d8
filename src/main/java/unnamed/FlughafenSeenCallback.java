/*
 * Receives a result pair from a request callback and forwards the event to the owning
 * flight-weather overview fragment.
 */
package unnamed;

import ch.admin.meteoswiss.flugwetter.FlugwetterOverviewFragment;
import ch.admin.meteoswiss.shared.map.FlughafenSeenData;

public final class FlughafenSeenCallback implements RequestCallbacks.ViewBinder {
   public final FlugwetterOverviewFragment fragment;


   public FlughafenSeenCallback(FlugwetterOverviewFragment fragment) {
      this.fragment = fragment;
   }

   @Override
   public final void onResult(Object event, Object data) {
      // The first argument must be FlughafenSeenData; the cast fails for any other type.
      FlughafenSeenData event1 = (FlughafenSeenData)event;
      ListProvider task = (ListProvider)data;
      FlugwetterOverviewFragment fragment = this.fragment;
      // The flag is set on the fragment before the event is posted, so anything reacting to the
      // post already sees it as true.
      fragment.errorDialogShown = true;
      fragment.eventBus.post(event1);
   }
}
