/*
 * Keeps only the group's PENDING events in their original order under the same id and info,
 * returning null when none are pending.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

public final class PendingFilter implements ItemFilter {

	@Override
	public EventGroup filter(EventGroup group) {
		Iterable<AppInsightsEvent> participatedEvents = group.events;
		//
		// keeps only pending events
		//
		List<AppInsightsEvent> participatedEventsToRemove = new ArrayList<>();
		for (AppInsightsEvent event : participatedEvents) {

			if (event.state == EventState.PENDING) {
				participatedEventsToRemove.add(event);
			}
		}
		// An empty result is reported as null rather than an empty group.
		if (participatedEventsToRemove.isEmpty()) {
			return null;
		}
		return new EventGroup(group.id, group.info, participatedEventsToRemove);
	}
}
