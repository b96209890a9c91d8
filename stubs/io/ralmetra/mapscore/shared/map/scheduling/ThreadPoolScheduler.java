// Stand-in for the map SDK's ThreadPoolScheduler factory (native scheduler).
package io.ralmetra.mapscore.shared.map.scheduling;

public abstract class ThreadPoolScheduler {
    public static final Companion Companion = new Companion();

    public static final class Companion {
        public SchedulerInterface create() {
            return ThreadPoolScheduler.create();
        }
    }

    public static SchedulerInterface create() {
        return new SchedulerInterface();
    }
}
