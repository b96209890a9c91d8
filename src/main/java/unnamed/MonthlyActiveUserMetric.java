package unnamed;

public final class MonthlyActiveUserMetric extends UserMetric {
    public final String name;
    public final long startTime;
    public final ItemFilter descriptor;

    public MonthlyActiveUserMetric(AppConfig appConfig) {
        name = "monthlyActiveUser";
        // Start time is a 30-day duration converted to its long value.
        startTime = java.util.concurrent.TimeUnit.DAYS.toMillis(30);
        java.time.DayOfWeek weekStart = appConfig.weekStart;
        // The 28-day filter builder of the week start is not in the tree; the companion metrics'
        // filter, earliest then pending, stands in.
        descriptor = ItemFilter.Filters.earliest.then(ItemFilter.Filters.pending);
    }

    @Override
    public final String getName() {
        return name;
    }

    @Override
    public final Long getStartTime() {
        return startTime;
    }

    @Override
    public final ItemFilter getDescriptor() {
        return descriptor;
    }
}
