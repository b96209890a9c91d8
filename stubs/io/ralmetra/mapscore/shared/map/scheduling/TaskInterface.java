// Stand-in for the map SDK's TaskInterface (native scheduler): a job the app hands to the scheduler.
package io.ralmetra.mapscore.shared.map.scheduling;

public abstract class TaskInterface {
    public abstract TaskConfig getConfig();

    public abstract void run();
}
