package unnamed;

import ch.admin.meteoswiss.v3.common.view.V3Toolbar;
import transition.TabTransition;

/**
 * A screen's handle on the V3Toolbar of its outermost fragment (MapControllerHelper.createToolbarHolder).
 * A screen shown without a toolbar gets a holder on null, whose calls do nothing.
 */
public final class ToolbarHolder {
    public final V3Toolbar toolbar;

    public ToolbarHolder(V3Toolbar toolbar) {
        this.toolbar = toolbar;
    }

    /** The toolbar's height in pixels, 0 without a toolbar (map screens keep their camera below it). */
    public int height() {
        return toolbar != null ? toolbar.getHeight() : 0;
    }

    public void setTitle(String title) {
        if (toolbar != null) {
            toolbar.setTitle(title);
        }
    }

    public void setTitle(int resId) {
        if (toolbar != null) {
            toolbar.setTitle(toolbar.getContext().getString(resId));
        }
    }

    /** The screen's info action: a click opens the info sheet that params name, with its replacements. */
    public void setInfoParams(ch.admin.meteoswiss.RequestParams params) {
        if (toolbar != null) {
            toolbar.addItem(2131231024, new AnimationElement(params.url, params.params, params.fragment));
        }
    }

    /** The legacy toolbar's label beside its back arrow; V3Toolbar's back button has no label, so it is not shown. */
    public void setBackTitle(int resId) {
    }

    /** The legacy toolbar's loading state; V3Toolbar shows none, so there is none to hide. */
    public void hideLoading() {
    }

    public void setSubtitle(String subtitle) {
        if (toolbar != null) {
            toolbar.setSubTitle(subtitle);
        }
    }

    public void setSubtitle(int resId) {
        if (toolbar != null) {
            toolbar.setSubTitle(toolbar.getContext().getString(resId));
        }
    }

    /** Shows the toolbar's error icon; a click on it runs retry. */
    public void showError(Runnable retry) {
        if (toolbar != null) {
            toolbar.setError(() -> {
                retry.run();
                return kotlin.Unit.INSTANCE;
            });
        }
    }

    public void hideError() {
        if (toolbar != null) {
            toolbar.setError(null);
        }
    }

    /** Adds an action icon; a click on it runs action. */
    public void addAction(int iconRes, Runnable action) {
        if (toolbar != null) {
            toolbar.addItem(iconRes, () -> {
                action.run();
                return kotlin.Unit.INSTANCE;
            });
        }
    }

    public int getHeight() {
        return toolbar != null ? toolbar.getHeight() : 0;
    }

    /** The space the toolbar takes at the top of a map screen. */
    public int getTopInset() {
        return getHeight();
    }

    /** Runs the action once the toolbar is laid out (at once without a toolbar). */
    public void runWhenReady(Runnable action) {
        if (toolbar != null && toolbar.getHeight() == 0) {
            toolbar.post(action);
        } else {
            action.run();
        }
    }

    public void setSubtitleDynamic(int resId) {
        if (toolbar != null) {
            toolbar.setSubTitleDynamic(toolbar.getContext().getString(resId));
        }
    }

    /** The part of the subtitle after its static text (a tab's name); null clears it. */
    public void setSubtitleDynamic(String subtitle) {
        if (toolbar != null) {
            toolbar.setSubTitleDynamic(subtitle);
        }
    }

    /** Sets the dynamic subtitle, its text sliding in from the side the transition names. */
    public void setSubtitleAnimated(int resId, TabTransition direction) {
        if (toolbar != null) {
            setSubtitleAnimated(toolbar.getContext().getString(resId), direction);
        }
    }

    public void setSubtitleAnimated(String subtitle, TabTransition direction) {
        setSubtitleDynamic(subtitle);
        if (toolbar != null) {
            android.view.View text = toolbar.findViewById(2131362819);
            text.setTranslationX(direction == TabTransition.FROM_RIGHT ? text.getWidth() : -text.getWidth());
            text.animate().translationX(0f).setDuration(200);
        }
    }
}
