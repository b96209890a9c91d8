/*
 * Adapts a KeyHandler to the KeyEventHandler interface by forwarding each key event to its
 * `dispatchKeyEvent` and returning that result.
 */
package unnamed;

import android.view.KeyEvent;

public final class KeyEventListener implements KeyEvents.KeyEventHandler {
    public final KeyHandler handler;

    public KeyEventListener(KeyHandler handler) {
        this.handler = handler;
    }

    @Override
    public final boolean handleKeyEvent(KeyEvent event) {
        return this.handler.dispatchKeyEvent(event);
    }
}
