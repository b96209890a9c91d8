// Stand-in for the map SDK's SchedulerInterface (native scheduler). Tasks run after their delay:
// GRAPHICS tasks on the main looper (the stand-in has no render thread), the others on a thread pool.
package io.ralmetra.mapscore.shared.map.scheduling;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

public class SchedulerInterface {
    private final ScheduledExecutorService pool = Executors.newScheduledThreadPool(2, runnable -> {
        Thread thread = new Thread(runnable, "map-scheduler");
        thread.setDaemon(true);
        return thread;
    });
    private final Handler graphics = new Handler(Looper.getMainLooper());

    public void addTask(TaskInterface task) {
        TaskConfig config = task.getConfig();
        if (config.getExecutionEnvironment() == ExecutionEnvironment.GRAPHICS) {
            graphics.postDelayed(task::run, config.getDelay());
        } else {
            pool.schedule(task::run, config.getDelay(), TimeUnit.MILLISECONDS);
        }
    }
}
