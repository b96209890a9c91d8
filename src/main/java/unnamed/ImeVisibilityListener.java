/*
 * Keeps a shared AtomicBoolean set to whether the input-method insets are among the currently
 * controllable inset types.
 */
package unnamed;

import android.view.WindowInsets;
import android.view.WindowInsetsController;

import java.util.concurrent.atomic.AtomicBoolean;

public final class ImeVisibilityListener implements WindowInsetsController.OnControllableInsetsChangedListener {

    public final AtomicBoolean imeVisible;

    public ImeVisibilityListener(AtomicBoolean atomicBoolean) {

        this.imeVisible = atomicBoolean;
    }

    @Override // android.view.WindowInsetsController.OnControllableInsetsChangedListener
    public final void onControllableInsetsChanged(WindowInsetsController windowInsetsController, int i) {
        // Only the ime bit of the type mask counts; other inset types in the mask are ignored.
        this.imeVisible.set((i & WindowInsets.Type.ime()) != 0);
    }
}
