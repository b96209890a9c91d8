/*
 * Inflates dialog_info_web and pairs its FrameLayout root with the web view inside it; inflate
 * checks that the web view exists, while the constructor takes both views as given.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ch.admin.meteoswiss.R;

/** View binding of layout dialog_info_web (InfoTabFragment): the info page's web view. */
public final class DialogInfoWebBinding implements ViewBinding {
    @NonNull
    public final FrameLayout rootView;
    @NonNull
    public final WebView webView;

    public DialogInfoWebBinding(@NonNull FrameLayout rootView, @NonNull WebView webView) {
        this.rootView = rootView;
        this.webView = webView;
    }

    @NonNull
    public static DialogInfoWebBinding inflate(@NonNull LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        // Passing viewGroup lets the root get layout params from it, while false defers the
        // adding; with attachToParent true, viewGroup must not be null.
        View view = layoutInflater.inflate(R.layout.dialog_info_web, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(view);
        }
        WebView webView = ViewBindings.findChildViewById(view, R.id.webView);
        // A layout without the webView id fails here, with the id's resource name, instead of
        // later through a null field.
        if (webView == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(R.id.webView));
        }
        return new DialogInfoWebBinding((FrameLayout) view, webView);
    }

    @Override
    @NonNull
    public View getRoot() {
        return this.rootView;
    }
}
