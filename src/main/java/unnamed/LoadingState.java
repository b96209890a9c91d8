package unnamed;

import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import ch.admin.meteoswiss.R;

/**
 * A card of the aviation overview (FlugwetterOverviewFragment): its view in its container, a
 * progress indicator while its data loads, then the data or an error text.
 */
public abstract class LoadingState {
    public View rootView;

    public View createView(LayoutInflater inflater, ViewGroup container) {
        rootView = inflater.inflate(R.layout.flugwetter_overview_card, container, false);
        setupViews();
        return rootView;
    }

    /** Sets the card's texts once its view exists. */
    public abstract void setupViews();

    public final void setTitle(int resId) {
        ((TextView) rootView.findViewById(R.id.map_card_title)).setText(resId);
    }

    public void showLoading() {
        rootView.findViewById(R.id.card_progress).setVisibility(View.VISIBLE);
        rootView.findViewById(R.id.error_text).setVisibility(View.GONE);
    }

    public void showError(Exception e) {
        rootView.findViewById(R.id.card_progress).setVisibility(View.GONE);
        rootView.findViewById(R.id.error_text).setVisibility(View.VISIBLE);
    }

    /** The data shown may be out of date: the card says so under its title. */
    public void onStaleCache() {
        rootView.findViewById(R.id.card_outdated).setVisibility(View.VISIBLE);
    }

    public void showImage(Bitmap bitmap) {
        rootView.findViewById(R.id.card_progress).setVisibility(View.GONE);
        rootView.findViewById(R.id.error_text).setVisibility(View.GONE);
        ((ImageView) rootView.findViewById(R.id.card_image)).setImageBitmap(bitmap);
    }

    public void showText(CharSequence text) {
        rootView.findViewById(R.id.card_progress).setVisibility(View.GONE);
        rootView.findViewById(R.id.error_text).setVisibility(View.GONE);
        ((TextView) rootView.findViewById(R.id.card_text)).setText(text);
    }
}
