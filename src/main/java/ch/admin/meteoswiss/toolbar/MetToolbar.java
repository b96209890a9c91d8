/*
 * A toolbar view with three panes (home, detail and input), inflated once in the constructor from
 * a compact or full content layout chosen by a styled attribute. Callers pick a pane with
 * setDisplayState and then fill it. The detail pane holds a title, a static subtitle, an animated
 * dynamic subtitle, an icon, an info control and a menu. The home pane holds a menu, settings,
 * info and an edit-mode remove control, and the input pane holds an EditText. Most Runnable
 * setters show their control and bind the Runnable through one of the static run methods, while
 * null hides the control and drops its listener. Text setters rebuild one accessibility
 * description from the detail pane's texts.
 */
package ch.admin.meteoswiss.toolbar;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.io.Serializable;
import java.util.List;
import java.util.Stack;

import toolbarkit.SubtitleAnimation;
import toolbarkit.ToolbarActions;
import toolbarkit.ToolbarController;
import toolbarkit.ToolbarIds;
import toolbarkit.ToolbarLayouts;
import toolbarkit.ToolbarStyleables;

@Deprecated
public class MetToolbar extends LinearLayout implements ToolbarController, ToolbarActions {

    /**
     * Read once from the styled attribute. It picks the content layout and decides which back
     * buttons are hidden, and in compact mode setDisplayState leaves the home pane untouched.
     */
    public final boolean compact;
    public final View detailView;
    public final View homeView;
    public final View inputView;
    /**
     * Holds the Runnable currently bound to the detail menu; clearDetailAction resets it to null.
     * homeAction plays the same role for the home menu.
     */
    public Runnable detailAction;
    public Runnable homeAction;
    /**
     * Replaced wholesale by setStateStack and handed out as a Serializable by getStateStack.
     */
    public ToolbarStateStack stateStack = new ToolbarStateStack();

    /**
     * The watcher last added to the input EditText, kept so setOnTextChangedListener can remove it
     * before adding a replacement.
     */
    public TextWatcher textWatcher = null;

    public MetToolbar(final Context context, final AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MetToolbar(final Context ctx, final AttributeSet attrs, final int defStyleAttr) {
        super(ctx, attrs, defStyleAttr);
        LayoutInflater inflater = LayoutInflater.from(ctx);
        // Extract parameters
        TypedArray a = ctx.obtainStyledAttributes(attrs, ToolbarStyleables.MetToolbar, defStyleAttr, 0);

        // Check if compact mode is defined
        this.compact = a.getBoolean(ToolbarStyleables.MetToolbar_compact, false);
        // Only the compact flag is needed, so the TypedArray is recycled right away and must not
        // be read after this.
        a.recycle();

        // attachToRoot is false, so the root is only returned here; addView attaches it after its
        // background and elevation have been copied onto this layout.
        View root = inflater.inflate(ToolbarLayouts.toolbarRoot, this, false);
        ViewGroup container;

        // Take over the root view's background and elevation
        setBackground(root.getBackground());
        setElevation(root.getElevation());

        // Searched in root rather than in this, because root is not attached yet.
        container = root.findViewById(ToolbarIds.container);

        // Inflate the container with the correct view
        inflater.inflate(this.compact ? ToolbarLayouts.toolbarContentCompact : ToolbarLayouts.toolbarContent, container, true);

        // Add the root view
        addView(root);

        // Extract the view
        this.homeView = findViewById(ToolbarIds.home);
        this.detailView = findViewById(ToolbarIds.detail);
        this.inputView = findViewById(ToolbarIds.input);

        // Hides all the back button in compact mode
        if (this.compact) {
            detailView.findViewById(ToolbarIds.back).setVisibility(
                    View.GONE);
            inputView.findViewById(ToolbarIds.back).setVisibility(
                    View.GONE);
        } else {
            // In full mode, the home element meant only for compact mode is hidden instead.
            homeView.findViewById(ToolbarIds.homeCompactOnly).setVisibility(
                    View.GONE);
        }
    }

    /**
     * Each of these static methods simply runs the action and ignores the view. Every click
     * listener in the class calls one of them, one method per kind of control.
     */
    public static void runInfoAction(Runnable action, View view) {
        action.run();
    }

    public static void runInfoClickAction(Runnable action, View view) {
        action.run();
    }

    public static void runIconAction(Runnable action, View view) {
        action.run();
    }

    public static void runDetailBackAction(Runnable action, View view) {
        action.run();
    }

    public static void runInputBackAction(Runnable action, View view) {
        action.run();
    }

    public static void runSettingsAction(Runnable action, View view) {
        action.run();
    }

    public static void runDetailClickAction(Runnable action, View view) {
        action.run();
    }

    public static void runHomeClickAction(Runnable action, View view) {
        action.run();
    }

    /**
     * Clears both the stored Runnable and the click listener and hides the menu.
     * setDetailAction(null) ends up here.
     */
    @Override
    public void clearDetailAction() {
        this.detailAction = null;
        View menuView = this.detailView.findViewById(ToolbarIds.detailMenu);
        menuView.setVisibility(View.GONE);
        menuView.setOnClickListener(null);
    }

    @Override
    public void clearHomeAction() {
        this.homeAction = null;
        View menuView = this.homeView.findViewById(ToolbarIds.homeMenu);
        menuView.setVisibility(View.GONE);
        menuView.setOnClickListener(null);
    }

    /**
     * With a null action the icon is hidden and iconResId is ignored.
     */
    @Override
    public void setIcon(final int iconResId, final Runnable action) {
        ImageView v = this.detailView.findViewById(ToolbarIds.detailIcon);
        if (action == null) {
            v.setVisibility(View.GONE);
            v.setOnClickListener(null);
        } else {
            v.setImageResource(iconResId);
            v.setVisibility(View.VISIBLE);
            v.setOnClickListener(theView -> runIconAction(action, theView));
        }
    }

    @Override
    public void setSubtitleDynamic(final int subtitleResId, final SubtitleAnimation animFrom) {
        setSubtitleDynamic(getContext().getString(subtitleResId), animFrom);
    }

    /**
     * Animates only when the current subtitle is laid out, non-empty and different, and a
     * direction is given. Otherwise the text is swapped in place.
     */
    @Override
    public void setSubtitleDynamic(final String subtitle, final SubtitleAnimation animFrom) {
        TextView oldTextView = detailView.findViewById(ToolbarIds.dynamicSubtitle);

        if (oldTextView.getWidth() > 0 && oldTextView.length() > 0 && !oldTextView.getText().toString().equals(subtitle) && animFrom != null) {
            // Animated switch only if there is already a previous text
            final ViewGroup container = detailView.findViewById(ToolbarIds.subtitleContainer);
            TextView staticSubtitleTextView = detailView.findViewById(ToolbarIds.staticSubtitle);

            // Clear the id of the outgoing view
            oldTextView.setId(View.NO_ID);

            // The outgoing view's id was cleared just before, so later lookups by dynamicSubtitle
            // no longer return it. The incoming view is added to the same container.
            TextView newTextView = (TextView) LayoutInflater.from(getContext()).inflate(
                    ToolbarLayouts.dynamicSubtitle, container, false);
            newTextView.setText(subtitle);
            container.addView(newTextView);

            final View oldView = oldTextView;
            final View newView = newTextView;

            // Distance by which the titles slide
            int margin;
            // Slide distance: 20dp when a static subtitle is shown. Otherwise, FROM_RIGHT uses the
            // full old width (300px gives 300), and from the left it uses the smaller of the old
            // width and the new text's measured width (300 and 120 give 120).
            if (staticSubtitleTextView.length() > 0) {
                margin = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 20, getResources().getDisplayMetrics());
            } else if (animFrom == SubtitleAnimation.FROM_RIGHT) {
                margin = oldTextView.getWidth();
            } else { // left
                margin = (int) Math.min(
                        oldTextView.getWidth(), oldTextView.getPaint().measureText(subtitle));
            }

            // The double negation gives +margin for FROM_RIGHT and -margin from the left. With
            // margin 300 FROM_RIGHT, the new text starts 300px to the right and the old one slides
            // to -300; both take 200ms.
            newTextView.setTranslationX((animFrom == SubtitleAnimation.FROM_RIGHT ? -margin : margin)
                    * -1);
            newTextView.setAlpha(0f);

            // Fade in the new title while sliding it in
            newView.animate().alpha(1f).translationX(0).setDuration(200);

            // Fade out the old title while sliding it out
            oldView.animate().alpha(0f)
                    .translationX(animFrom == SubtitleAnimation.FROM_RIGHT ? -margin : margin)
                    .setDuration(200).setListener(new AnimatorListenerAdapter() {
                // The outgoing view is removed both on end and on cancel, so it never stays behind
                // in the container.
                @Override
                public void onAnimationEnd(final Animator animation) {
                    container.removeView(oldView);
                }

                @Override
                public void onAnimationCancel(final Animator animation) {
                    container.removeView(oldView);
                }
            });

        } else {
            // Plain replacement, used before the first layout, for empty or identical text, or
            // when animFrom is null (as in the one-argument overloads).
            oldTextView.setText(subtitle);
        }

        // Runs in both branches so the accessibility node tracks the new subtitle.
        updateContentDescription();
    }

    @Override
    public void setHomeAction(final Runnable action) {
        if (action == null) {
            clearHomeAction(); // clear the home action
            return;
        }

        this.homeAction = action;
        View menuView = this.homeView.findViewById(ToolbarIds.homeMenu);
        menuView.setVisibility(View.VISIBLE);
        menuView.setOnClickListener(view -> runHomeClickAction(action, view));
    }



    /**
     * The button and its surrounding layout share one listener. With null, only the button is
     * hidden, and the layout just loses its listener.
     */
    @Override
    public void setSettingsClickListener(final Runnable runnable) {
        View buttonSettings = this.homeView.findViewById(ToolbarIds.settingsButton);
        View linearLayoutSettings = this.homeView.findViewById(ToolbarIds.settingsLayout);
        if (runnable == null) {
            buttonSettings.setVisibility(View.GONE);
            buttonSettings.setOnClickListener(null);
            linearLayoutSettings.setOnClickListener(null);
        } else {
            buttonSettings.setVisibility(View.VISIBLE);
            View.OnClickListener onClickListener = view -> runSettingsAction(runnable, view);
            buttonSettings.setOnClickListener(onClickListener);
            linearLayoutSettings.setOnClickListener(onClickListener);
        }
    }


    @Override
    public void setDetailAction(final Runnable action) {
        if (action == null) {
            clearDetailAction();
            return;
        }

        this.detailAction = action;
        View menuView = this.detailView.findViewById(ToolbarIds.detailMenu);
        menuView.setVisibility(View.VISIBLE);
        menuView.setOnClickListener(view -> runDetailClickAction(action, view));
    }

    public Serializable getStateStack() {
        return this.stateStack;
    }

    /**
     * Accepts either a Stack or a plain List of entries.
     */
    public void setStateStack(Serializable stateStack) {
        // Checked first because a Stack is also a List; a Stack is cast directly to
        // ToolbarStateStack.
        if (stateStack instanceof Stack) {
            this.stateStack = (ToolbarStateStack) stateStack;
        } else if (stateStack instanceof List) {
            this.stateStack = new ToolbarStateStack();
            // Unchecked cast; the entries are copied in list order into a fresh stack.
            for (ToolbarStateStack.StateEntry e : (List<ToolbarStateStack.StateEntry>) stateStack) {
                this.stateStack.add(e);
            }
        } else {
            // A null argument fails both instanceof tests, so getClass throws a
            // NullPointerException here instead.
            throw new IllegalStateException("stateStack is an instance of " + stateStack.getClass().getName());
        }

    }

    /**
     * Checks home first, then detail, and defaults to INPUT. In compact mode the home pane keeps
     * its visibility, so a visible home pane yields HOME.
     */
    public DisplayState getDisplayState() {
        return homeView.getVisibility() == View.VISIBLE ? DisplayState.HOME :
                (detailView.getVisibility() == View.VISIBLE ? DisplayState.DETAIL : DisplayState.INPUT);
    }

    public void setDisplayState(final DisplayState displayState) {
        // In compact mode HOME does nothing, and the home pane is never shown or hidden.
        if (compact) {
            if (displayState == DisplayState.DETAIL) {
                detailView.setVisibility(View.VISIBLE);
                inputView.setVisibility(View.GONE);
            } else if (displayState == DisplayState.INPUT) {
                detailView.setVisibility(View.GONE);
                inputView.setVisibility(View.VISIBLE);
            }
        } else {
            homeView.setVisibility(displayState == DisplayState.HOME ? View.VISIBLE : View.GONE);
            detailView.setVisibility(displayState == DisplayState.DETAIL ? View.VISIBLE : View.GONE);
            inputView.setVisibility(displayState == DisplayState.INPUT ? View.VISIBLE : View.GONE);
        }
    }

    @Override
    public void setEditMode(final boolean inEditMode) {
        final View removeView = homeView.findViewById(ToolbarIds.remove);

        if (inEditMode) {
            // Fade in the toolbar
            removeView.setVisibility(View.VISIBLE);
            removeView.setAlpha(0f);
            // Clears any listener left on this view's animator, so the fade-out's hide-on-end
            // listener does not run after the fade-in.
            removeView.animate().alpha(1f).setDuration(250).setListener(null);

        } else {
            // Fade out the toolbar
            removeView.animate().alpha(0f).setDuration(250).setListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    // Hidden only after the 250ms fade, so the control stays visible while it
                    // fades out.
                    removeView.setVisibility(View.GONE);

                }
            });
        }
    }

    /**
     * Binds the info control of the detail pane; setInfoClickListener does the same for the home
     * pane's control with the same id.
     */
    @Override
    public void setInfo(final Runnable action) {
        View infoView = this.detailView.findViewById(ToolbarIds.info);
        if (action == null) {
            infoView.setVisibility(View.GONE);
            infoView.setOnClickListener(null);
        } else {
            infoView.setVisibility(View.VISIBLE);
            infoView.setOnClickListener(view -> runInfoAction(action, view));
        }
    }

    @Override
    public void setInfoClickListener(Runnable infoClickListener) {
        View infoView = this.homeView.findViewById(ToolbarIds.info);
        if (infoClickListener == null) {
            infoView.setVisibility(View.GONE);
            infoView.setOnClickListener(null);
        } else {
            infoView.setVisibility(View.VISIBLE);
            infoView.setOnClickListener(view -> runInfoClickAction(infoClickListener, view));
        }
    }

    public void setHint(String hint) {
        EditText editText = inputView.findViewById(ToolbarIds.inputText);
        editText.setHint(hint);
    }

    public void setInputText(String initText) {
        EditText editText = inputView.findViewById(ToolbarIds.inputText);
        editText.setText(initText);
    }

    /**
     * Binds only the back button of the pane shown now, so call it after setDisplayState. In HOME
     * it does nothing.
     */
    public void setOnBackClickListener(final Runnable action) {
        if (getDisplayState() == DisplayState.DETAIL) {
            detailView.findViewById(ToolbarIds.back)
                    .setOnClickListener(view -> runDetailBackAction(action, view));
        } else if (getDisplayState() == DisplayState.INPUT) {
            inputView.findViewById(ToolbarIds.back).setOnClickListener(view -> runInputBackAction(action, view));
        }
    }

    /**
     * Replaces rather than adds. The tracked watcher is removed first, and null just removes it.
     */
    public void setOnTextChangedListener(TextWatcher watcher) {
        EditText editText = inputView.findViewById(ToolbarIds.inputText);
        if (textWatcher != null) {
            editText.removeTextChangedListener(textWatcher);
        }
        if (watcher != null) {
            editText.addTextChangedListener(watcher);
        }
        textWatcher = watcher;
    }

    @Override
    public void setTitle(final String title) {
        TextView titleTextView = detailView.findViewById(ToolbarIds.title);
        titleTextView.setText(title);
        updateContentDescription();
    }

    @Override
    public void setSubtitleStatic(final String subtitle) {
        TextView subtitleTextView = detailView.findViewById(ToolbarIds.staticSubtitle);
        subtitleTextView.setText(subtitle);
        updateContentDescription();
    }

    @Override
    public void setSubtitleDynamic(final String subtitle) {
        setSubtitleDynamic(subtitle, null);
    }

    @Override
    public void setSubtitleDynamic(final int subtitleResId) {
        setSubtitleDynamic(getContext().getString(subtitleResId));
    }

    @Override
    public void setSubtitleStatic(final int subtitleResId) {
        setSubtitleStatic(getContext().getString(subtitleResId));
    }

    @Override
    public void setTitle(final int titleResId) {
        setTitle(getContext().getString(titleResId));
    }

    /**
     * Update the current content description of the detail node
     */
    public final void updateContentDescription() {
        // The title is always appended, then the static and dynamic subtitles if non-empty. They
        // are joined directly, without separators.
        String title = ((TextView) detailView.findViewById(ToolbarIds.title)).getText().toString();
        String subtitle = ((TextView) detailView.findViewById(ToolbarIds.staticSubtitle)).getText().toString();
        String dynamicTitle = ((TextView) detailView.findViewById(ToolbarIds.dynamicSubtitle)).getText().toString();
        StringBuilder sb = new StringBuilder();
        sb.append(title);

        if (!subtitle.isEmpty()) {
            sb.append(subtitle);
        }

        if (!dynamicTitle.isEmpty()) {
            sb.append(dynamicTitle);
        }

        // The combined text goes onto a separate accessibility node rather than onto the text
        // views.
        View accessibility = detailView.findViewById(ToolbarIds.accessibilityNode);

        accessibility.setContentDescription(sb.toString());
    }

    /**
     * Each state shows exactly one pane in full mode.
     */
    public enum DisplayState {
        HOME, DETAIL, INPUT
    }
}
