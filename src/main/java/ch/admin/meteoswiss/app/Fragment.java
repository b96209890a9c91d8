package ch.admin.meteoswiss.app;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import ch.admin.meteoswiss.v3.common.view.V3Toolbar;

import java.util.List;

/**
 * Base of the classic screens: inflates onGetFragmentLayout() as the content view, calls
 * onSetupViews() as soon as it is inflated (subclasses' onCreateView, e.g. MapControllerFragment's,
 * attach to it right after), and onShow()/onHide() as the fragment becomes visible or
 * leaves the screen (started and not hidden). With setRetainView(true) the content view is kept
 * and reused when the view is created again (e.g. back from the back stack), and onSetupViews is
 * not called again.
 */
public abstract class Fragment extends androidx.fragment.app.Fragment {
    private View contentView;
    private boolean retainView;
    private boolean started;
    private boolean shown;
    private boolean viewDestroyed;

    public abstract int onGetFragmentLayout();

    public void onSetupViews() {
    }

    public void onShow() {
    }

    public void onHide() {
    }

    /**
     * Called when the view is made again after it was destroyed, i.e. on the way back from the
     * back stack.
     */
    public void onShowFromBackstack() {
    }

    /**
     * Returns true when the back press was handled here.
     */
    public boolean onBackPressed() {
        return false;
    }

    public final void setRetainView(boolean retainView) {
        this.retainView = retainView;
    }

    public final View getContentView() {
        return contentView;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (retainView && contentView != null) {
            if (contentView.getParent() instanceof ViewGroup) {
                ((ViewGroup) contentView.getParent()).removeView(contentView);
            }
            return contentView;
        }
        contentView = inflater.inflate(onGetFragmentLayout(), container, false);
        onSetupViews();
        if (viewDestroyed) {
            viewDestroyed = false;
            onShowFromBackstack();
        }
        return contentView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        viewDestroyed = true;
        if (!retainView) {
            contentView = null;
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        started = true;
        updateShown();
    }

    @Override
    public void onStop() {
        super.onStop();
        started = false;
        updateShown();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        updateShown();
    }

    private void updateShown() {
        boolean visible = started && !isHidden();
        if (visible != shown) {
            shown = visible;
            if (visible) {
                onShow();
            } else {
                onHide();
            }
        }
    }

    public final <T extends View> T findViewById(int id) {
        return contentView != null ? contentView.findViewById(id) : null;
    }

    public final TextView findTextViewById(int id) {
        return (TextView) findViewById(id);
    }

    public final EditText findEditTextById(int id) {
        return (EditText) findViewById(id);
    }

    public final ImageView findImageViewById(int id) {
        return (ImageView) findViewById(id);
    }

    public final ViewGroup findViewGroupById(int id) {
        return (ViewGroup) findViewById(id);
    }

    /**
     * The first view of the given type in the content view, depth first.
     */
    public final <T extends View> T findViewByType(Class<T> type) {
        return findViewByType(type, contentView);
    }

    /**
     * The V3Toolbar in this fragment's view.
     */
    public V3Toolbar findToolbarV3() {
        return findViewByType(V3Toolbar.class, contentView);
    }

    public static <T extends View> T findViewByType(Class<T> type, View view) {
        if (view == null) {
            return null;
        }
        if (type.isInstance(view)) {
            return type.cast(view);
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                T found = findViewByType(type, group.getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /**
     * Offers the back press to the visible fragments, the topmost first, each to its own children
     * before itself. Returns true when one handled it.
     */
    public static boolean triggerOnBackPressed(List<androidx.fragment.app.Fragment> fragments) {
        for (int i = fragments.size() - 1; i >= 0; i--) {
            androidx.fragment.app.Fragment fragment = fragments.get(i);
            if (fragment == null || !fragment.isAdded() || fragment.isHidden()) {
                continue;
            }
            if (triggerOnBackPressed(fragment.getChildFragmentManager().getFragments())) {
                return true;
            }
            if (fragment instanceof Fragment && ((Fragment) fragment).onBackPressed()) {
                return true;
            }
        }
        return false;
    }
}
