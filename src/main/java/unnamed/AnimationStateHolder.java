/*
 * Holds shared animation state: a fixed enabled flag, an atomic slot for the current Job (empty at
 * first) and a FloatHolder progress that starts at 0.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicReference;
import kotlinx.coroutines.Job;

public final class AnimationStateHolder {
    
    public final       boolean                enabled;
    public final AtomicReference<Job> currentRequest;
    public final FloatHolder         progress;
    
    public AnimationStateHolder(boolean enabled) {
        this.enabled         = enabled;
        this.currentRequest  = new AtomicReference<Job>(null);
        this.progress        = new FloatHolder(0.0f);
    }
}
