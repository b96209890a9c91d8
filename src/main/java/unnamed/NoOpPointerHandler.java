/*
 * A stateless pointer input handler whose invoke returns Unit at once, without awaiting or reading
 * any pointer events.
 */
package unnamed;

import androidx.compose.ui.input.pointer.PointerInputEventHandler;
import kotlin.Unit;
import kotlin.coroutines.Continuation;

public final class NoOpPointerHandler implements PointerInputEventHandler {
    /**
     * One shared instance is enough because nothing is stored.
     */
    public static final NoOpPointerHandler INSTANCE = new NoOpPointerHandler();

    @Override // androidx.compose.ui.input.pointer.PointerInputEventHandler
    public final Object invoke(PointerInputScope pointerInputScope, Continuation<? super Unit> continuation) {
        return Unit.INSTANCE;
    }
}
