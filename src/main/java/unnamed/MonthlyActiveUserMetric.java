package unnamed;

public final class MonthlyActiveUserMetric extends UserMetric {
    public final String name;
    public final long startTime;
    public final ItemFilter descriptor;

    public MonthlyActiveUserMetric(AppConfig appConfig) {
        name = "monthlyActiveUser";
        DurationValue.Companion durationCompanion = DurationValue.COMPANION;
        // Start time is a 30-day duration converted to its long value.
        startTime = DurationValue.toLongValue(DurationConversions.toDuration(30, DurationUnit.DAYS));
        ItemFilter.Companion filters = ItemFilter.filters;
        WeekStart weekStart = appConfig.weekStart;
        // Built with 28 and the configured week start. This 28 is independent of the 30 days
        // above.
        descriptor = new ItemFilterBuilder(28, weekStart).build(ItemFilter.Companion.DEFAULT);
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
