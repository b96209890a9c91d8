/*
 * Defines event-group filters, where a null result means nothing passes, and lets two be chained
 * with then. Filters holds shared built-in instances: earliest, pending, and grouped, which
 * buckets events by calendar day in the system default time zone and keeps the first event of each
 * day that has no consumed event.
 */
package unnamed;

import java.time.Instant;
import java.time.LocalDate;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public interface ItemFilter {

	Filters FILTERS = Filters.instance;

	EventGroup filter(EventGroup group);

	default ChainedItemFilter then(ItemFilter next) {
		// Forces a NullPointerException here when next is null, rather than later inside the
		// chain.
		next.getClass();
		return new ChainedItemFilter(this, next);
	}

	/*
	 * Holder of the built-in filters.
	 */
	public final static class Filters {

		public static final Filters instance = new Filters();

		public static final EarliestFilter earliest = new EarliestFilter();

		public static final PendingFilter pending = new PendingFilter();

		public static final ItemFilter grouped = group -> {
			Iterable<AppInsightsEvent> participatedEvents = group.events;
			//
			// groups events by local date
			//
			Map<LocalDate, List<AppInsightsEvent>> localDate2Events = new LinkedHashMap<>();
			for (AppInsightsEvent participatedEvent : participatedEvents) {
				Instant instant = Instant.ofEpochMilli(participatedEvent.timestamp);
				LocalDate localDate = instant.atZone(ZoneId.systemDefault()).toLocalDate();

				List<AppInsightsEvent> localDateItems = localDate2Events.get(localDate);
				if (localDateItems == null) {
					localDateItems = new ArrayList<>();
					localDate2Events.put(localDate, localDateItems);
				}
				localDateItems.add(participatedEvent);
			}
			//
			// keep the first event of each group that has no consumed event
			//
			List<AppInsightsEvent> participatedEventsToRemove = new ArrayList<>();
			for (Map.Entry<LocalDate, List<AppInsightsEvent>> pair : localDate2Events.entrySet()) {
				List<AppInsightsEvent> localDateItems = pair.getValue();

				AppInsightsEvent participatedEventToKeep = null;
				boolean hasConsumed = false;
				if (localDateItems != null && !localDateItems.isEmpty()) {
					for (AppInsightsEvent localDateItem : localDateItems) {
						if (localDateItem.state == EventState.CONSUMED) {
							hasConsumed = true;
							break;
						}
					}
				}
				// Example: day one holds A (pending) and B, day two holds C (consumed) and D; only
				// day one contributes, so the result is [A].
				if (!hasConsumed) {
					participatedEventToKeep = localDateItems.isEmpty() ? null : localDateItems.get(0);
				}
				if (participatedEventToKeep != null) {
					participatedEventsToRemove.add(participatedEventToKeep);
				}
			}
			// Null when every day had a consumed event or the group was empty.
			if (participatedEventsToRemove.isEmpty()) {
				return null;
			}
			return new EventGroup(group.id, group.info, participatedEventsToRemove);
		};

	}
}
