/*
 * Holds the storm bulletin layout's root and its three child views. Each child is looked up once
 * by id, so callers reach it as a field.
 */
package unnamed;

import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ch.admin.meteoswiss.R;

/** Binding of layout view_storm_bulletin: the storm bulletin at the head of the dangers overview. */
public final class BulletinViewBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;
    @NonNull
    public final Button button;
    @NonNull
    public final ProgressBar loadingView;
    @NonNull
    public final WebView webView;

    /**
     * Takes views that were already found. The usual way to build one is `bind`.
     */
    public BulletinViewBinding(@NonNull LinearLayout rootView, @NonNull Button button, @NonNull ProgressBar loadingView, @NonNull WebView webView) {
        this.rootView = rootView;
        this.button = button;
        this.loadingView = loadingView;
        this.webView = webView;
    }

    @NonNull
    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Each id is searched for under the given view. If any of the three is missing, this throws
     * before anything is constructed, so the fields are never null.
     */
    @NonNull
    public static BulletinViewBinding bind(@NonNull View view) {
        Button button = ViewBindings.findChildViewById(view, R.id.button);
        ProgressBar loadingView = ViewBindings.findChildViewById(view, R.id.loadingView);
        WebView webView = ViewBindings.findChildViewById(view, R.id.webView);
        if (button == null || loadingView == null || webView == null) {
            throw new NullPointerException("Missing required view in view_storm_bulletin");
        }
        // The cast requires the root to be a LinearLayout; any other root type throws
        // ClassCastException.
        return new BulletinViewBinding((LinearLayout) view, button, loadingView, webView);
    }
}
