package unnamed;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;

import ch.admin.meteoswiss.R;

/**
 * Shows a screen fragment as a dialog: the dialog holds the screen as its child fragment, which
 * reaches the dialog as its parent fragment.
 */
public final class FragmentDialogs {
    public static DialogFragment wrapInDialog(Fragment content) {
        FragmentDialog dialog = new FragmentDialog();
        dialog.content = content;
        return dialog;
    }

    /** Closes the dialog that holds the screen. */
    public static void close(Fragment content) {
        ((DialogFragment) content.requireParentFragment()).dismiss();
    }

    public static final class FragmentDialog extends DialogFragment {
        Fragment content;

        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            FrameLayout frame = new FrameLayout(inflater.getContext());
            frame.setId(R.id.fragment_dialog_content);
            return frame;
        }

        @Override
        public void onViewCreated(View view, Bundle savedInstanceState) {
            // After a recreation the fragment manager restores the child itself.
            if (content != null && getChildFragmentManager().findFragmentById(R.id.fragment_dialog_content) == null) {
                getChildFragmentManager().beginTransaction().add(R.id.fragment_dialog_content, content).commitNow();
            }
        }
    }
}
