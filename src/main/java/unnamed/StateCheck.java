package unnamed;

import io.ralmetra.mapscore.shared.map.LayerReadyState;

/** Which layer ready states end an off-screen render: READY, ERROR and TIMEOUT_ERROR (not null, not NOT_READY). */
public final class StateCheck {
    public static boolean isTerminal(LayerReadyState state) {
        return state == LayerReadyState.READY || state == LayerReadyState.ERROR || state == LayerReadyState.TIMEOUT_ERROR;
    }
}
