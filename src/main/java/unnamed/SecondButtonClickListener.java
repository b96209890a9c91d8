package unnamed;

import android.view.View;

import androidx.fragment.app.Fragment;

import ch.admin.meteoswiss.InfoTabFragment;

/** The terms dialog's second button: shows the reports' terms of use as an info sheet. */
public final class SecondButtonClickListener implements View.OnClickListener {
    public final Fragment host;

    public SecondButtonClickListener(Fragment host) {
        this.host = host;
    }

    @Override
    public final void onClick(View v) {
        InfoTabFragment.showInfoTab(host, "CrowdsourcingTerms");
    }
}
