/*
 * Pipeline over SentResponse with three named phases, passed in the order Before, State, After,
 * that always reports itself enabled.
 */
package unnamed;

import kotlin.Unit;

public final class StatePhaseSequence extends PhasedPipeline<SentResponse, Unit> {

    public final boolean enabled;

    public StatePhaseSequence() {
        super(new Phase[]{beforePhase, statePhase, afterPhase});
        this.enabled = true;
    }

    @Override
    public final boolean isEnabled() {
        return this.enabled;
    }

    /**
     * Shared by all instances and created when the class initializes, before the constructor can
     * use them.
     */
    public static final Phase beforePhase = new Phase("Before");
    public static final Phase statePhase = new Phase("State");
    public static final Phase afterPhase = new Phase("After");
}
