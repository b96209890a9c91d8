/*
 * Wraps an Android KeyEvent as a value type. Equality and hash code delegate to the wrapped event,
 * so two wrappers are equal only when their events are equal under KeyEvent's own equals.
 */
package unnamed;

import android.view.KeyEvent;
import kotlin.jvm.internal.Intrinsics;

@ValueClass
public final class KeyEventWrapper {
    public final KeyEvent nativeKeyEvent;

    public KeyEventWrapper(KeyEvent nativeKeyEvent) {
        super();
        this.nativeKeyEvent = nativeKeyEvent;
    }

    @Override
    public final boolean equals(Object other) {
        if (other instanceof KeyEventWrapper) {
            KeyEvent otherEvent = ((KeyEventWrapper) other).nativeKeyEvent;
            if (Intrinsics.areEqual(this.nativeKeyEvent, otherEvent)) {
                return true;
            }
        }

        return false;
    }

    @Override
    public final int hashCode() {
        // A null event makes hashCode throw, while equals tolerates a null event through areEqual.
        return this.nativeKeyEvent.hashCode();
    }

    @Override
    public final String toString() {
        return "KeyEvent(nativeKeyEvent=" + this.nativeKeyEvent + ")";
    }
}
