/*
 * Builds an xy7 from the key and handler and passes it to modifier.o, returning the result; also
 * holds a shared iy5 default.
 */
package unnamed;

import androidx.compose.ui.input.pointer.PointerInputEventHandler;

public final class PointerInputModifiers {
    public static final iy5 DefaultPointerState = new iy5(a92.a, null);

    public static final i35 pointerInput(i35 modifier, Object key, PointerInputEventHandler handler) {
        return modifier.o(new xy7(key, null, handler, 6));
    }
}
