package unnamed;

import android.view.View;

public final class SubmitClickListener implements View.OnClickListener {
    public final BoardingFragment fragment;

    public SubmitClickListener(BoardingFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        // The listener ignores which view was clicked and always calls close with both flags
        // false.
        String tag = BoardingFragment.TAG;
        this.fragment.close(false, false);
    }
}
