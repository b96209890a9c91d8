package unnamed;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import ch.admin.meteoswiss.net.model.WaldbrandTeaser;

/**
 * Click listener that opens the teaser's web address with an ACTION_VIEW intent started from the
 * fragment.
 */
public final class WildfireTeaserClickListener implements View.OnClickListener {

    public final DangersOverviewFragment context;
    public final WaldbrandTeaser teaser;

    public WildfireTeaserClickListener(DangersOverviewFragment context, WaldbrandTeaser teaser) {
        this.context = context;
        this.teaser = teaser;
    }

    @Override
    public final void onClick(View v) {
        Intent intent = new Intent("android.intent.action.VIEW", Uri.parse(teaser.getWeb()));
        // startActivity throws ActivityNotFoundException if no installed app handles the URL.
        context.startActivity(intent);
    }
}
