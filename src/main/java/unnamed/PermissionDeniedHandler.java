package unnamed;

import android.content.Intent;

import androidx.fragment.app.Fragment;

/** The permission can no longer be asked for: the fragment opens the settings page it was given. */
public final class PermissionDeniedHandler implements ValueConsumer {
    public final int kind;
    public final Fragment fragment;

    public PermissionDeniedHandler(int kind, Fragment fragment) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public void accept(Object value) {
        if (value instanceof Intent && fragment.isAdded()) {
            fragment.startActivity((Intent) value);
        }
    }
}
