/*
 * A click listener whose kind picks the action: kind 0 dismisses a MessageDialogFragment target,
 * and every other kind opens the photo detail screen for a CrowdsourcingMeldung target's WebP
 * image URL.
 */
package unnamed;

import android.view.View;

import ch.admin.meteoswiss.PhotoDetailActivity;
import ch.admin.meteoswiss.shared.map.CrowdsourcingMeldung;

public final class ClickHandler2 implements View.OnClickListener {
    public final int kind;
    public final Object target;

    public ClickHandler2(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        int kind = this.kind;
        Object target = this.target;
        // The target must match the kind, otherwise the cast throws ClassCastException when the
        // view is clicked.
        switch (kind) {
            case 0:
                MessageDialogFragment messagedialogfragment = (MessageDialogFragment) target;
                messagedialogfragment.dismiss();
                return;

            default:
                CrowdsourcingMeldung crowdsourcingmeldung = (CrowdsourcingMeldung) target;
                PhotoDetailActivity.start(view.getContext(), crowdsourcingmeldung.getImageWebpUrl());
                return;
        }
    }
}
