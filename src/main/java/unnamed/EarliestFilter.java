/*
 * Reduces an event group to its single earliest event, or to null when the group is empty or any
 * of its events is already consumed.
 */
package unnamed;

import java.util.List;

public final class EarliestFilter implements ItemFilter {

	@Override
	public EventGroup filter(EventGroup group) {
		final List<AppInsightsEvent> participatedEvents = group.events;
		if (!participatedEvents.isEmpty()) {
			//
			// pick the event with the earliest timestamp
			//
			AppInsightsEvent participatedEventToRemove = null;

			Long previousParticipatedAt = null;
			for (final AppInsightsEvent participatedEvent : participatedEvents) {
				final long participatedAt = participatedEvent.timestamp;

				// Strict comparison keeps the first of tied timestamps: for timestamps 5, 3, 3 the
				// event at index 1 is picked.
				if (previousParticipatedAt == null || previousParticipatedAt > participatedAt) {
					previousParticipatedAt = participatedAt;
					participatedEventToRemove = participatedEvent;
				}
			}
			if (participatedEventToRemove == null) {
				return null;
			}
			for (final AppInsightsEvent participatedEvent : participatedEvents) {
				if (participatedEvent.state == EventState.CONSUMED) {
					return null;
				}
			}
			// The reduced group keeps the original group's id and info.
			return new EventGroup(group.id, group.info, java.util.Collections.singletonList(participatedEventToRemove));
		}
		return null;
	}
}
