/*
 * Ties an AnimationDriver to a lifecycle. Start registers the driver with its observer registry
 * and, when sensors are enabled, with a shared SensorTracker. Stop undoes both, and destroy drops
 * all three references. The tracker's HashSet of listeners acts as a count: sensors are registered
 * only when it goes from empty to one entry and unregistered when it empties.
 */
package unnamed;

import android.hardware.Sensor;
import android.hardware.SensorManager;

import androidx.lifecycle.DefaultLifecycleObserver;

import java.util.HashSet;
import androidx.lifecycle.LifecycleOwner;

public final class SensorLifecycleObserver implements DefaultLifecycleObserver {

    public final AnimationDriver owner;

    public SensorLifecycleObserver(AnimationDriver animationDriver) {
        this.owner = animationDriver;
    }

    @Override
    public void onStart(LifecycleOwner owner) {
        AnimationDriver driver = this.owner;
        ObserverRegistry registry = driver.registry;
        if (registry != null) {
            registry.addObserver(driver);
        }
        if (driver.sensorsEnabled) {
            SensorTracker tracker = driver.sensorTracker;
            if (tracker != null) {
                HashSet listeners = tracker.listeners;
                // wasEmpty is read before the add, and a HashSet ignores a repeated add, so a
                // second onStart for the same driver neither double counts nor re-registers.
                boolean wasEmpty = listeners.isEmpty();
                listeners.add(driver);
                // Sensors are registered only when the first listener arrives
                if (wasEmpty) {
                    SensorManager sensorManager = tracker.sensorManager;
                    Sensor firstSensor = tracker.firstSensor;
                    if (firstSensor != null) {
                        sensorManager.registerListener(tracker, firstSensor, 2);
                    }
                    Sensor secondSensor = tracker.secondSensor;
                    if (secondSensor != null) {
                        sensorManager.registerListener(tracker, secondSensor, 2);
                    }
                }
            }
        }
    }

    @Override
    public void onStop(LifecycleOwner owner) {
        AnimationDriver driver = this.owner;
        ObserverRegistry registry = driver.registry;
        if (registry != null) {
            registry.removeObserver(driver);
        }
        // Removal runs even when sensors are disabled, and removing an absent driver changes
        // nothing. Example: A and B start, then A stops and sensors stay on; B stops, the set
        // empties, and the tracker is unregistered with both readings cleared.
        SensorTracker tracker = driver.sensorTracker;
        if (tracker != null) {
            HashSet listeners = tracker.listeners;
            listeners.remove(driver);
            if (listeners.isEmpty()) {
                tracker.sensorManager.unregisterListener(tracker);
                tracker.firstReading = null;
                tracker.secondReading = null;
            }
        }
    }

    @Override
    public void onDestroy(LifecycleOwner owner) {
        AnimationDriver driver = this.owner;
        // Later onStart and onStop calls see a null registry and tracker and skip them.
        driver.target = null;
        driver.registry = null;
        driver.sensorTracker = null;
    }
}
