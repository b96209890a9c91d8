/*
 * Base for a bottom toast that slides up over a container that has already been laid out, and
 * stacks message content inside itself. The constructor inflates the toast detached, pushes it
 * down by an offset and routes the close and fling gestures to hide. The first showMessage call
 * attaches the toast and animates it in. Later calls, made while the toast is shown, swap in a new
 * message view and animate the height change; stacked subclasses also cross-fade the two messages.
 * Subclasses fill the content through replaceContent, and hide reverses the slide and detaches the
 * view once the animation ends.
 */
package ch.admin.meteoswiss.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.widget.FrameLayout;
import android.widget.TextView;

import ch.admin.meteoswiss.R;

import unnamed.ExceptionUtils;
import unnamed.ToastActionClickListener;

public abstract class BottomToast {
    public final Context context;
    public final Runnable dismissCallback;
    public final LayoutInflater inflater;
    /**
     * Distance the toast sits below its resting place while hidden. It also sets the top padding
     * in showMessage.
     */
    public final int offset;
    public final Resources resources;
    /**
     * True between a showMessage call and the next hide. It decides whether showMessage animates
     * the toast in or swaps content in place, and it stops hide from running twice.
     */
    public boolean shown;
    public final View toast;
    public final ViewGroup container;

    public BottomToast(final ViewGroup container, final Runnable dismissCallback, float containerHeightFraction, int maxOffset) {
        shown = false;
        context = container.getContext();
        inflater = LayoutInflater.from(context);
        resources = container.getResources();
        this.dismissCallback = dismissCallback;
        this.container = container;
        // Inflated without attaching. showMessage adds it to the container on first display and
        // hide removes it again.
        toast = inflater.inflate(R.layout.cloud_toast, container, false);
        // The offset below comes from the container height, so construction needs a container that
        // has already been laid out.
        if (container.getHeight() <= 0) {
            ExceptionUtils.throwIllegalState("toast container must be layouted");
        }
        // Example: a 1600 px container with fraction 0.5 gives 800, and a max offset of 600 caps
        // that at 600.
        offset = Math.min((int) (container.getHeight() * containerHeightFraction), maxOffset);
        // Starts invisible and shifted down, the same state that hide animates back to.
        toast.setAlpha(0.0f);
        toast.setTranslationY(offset);
        // The close button here and a fling on the scroll view below both lead to hide.
        toast.findViewById(R.id.cloud_toast_close_button).setOnClickListener(view -> hide());
        View header = toast.findViewById(R.id.cloud_message_header);
        FrameLayout scrollContainer = toast.findViewById(R.id.cloud_toast_content);
        BottomSheetScrollView scrollView = toast.findViewById(R.id.cloud_toast_scrollview);
        scrollView.setFloatingHeaderView(header);
        scrollView.setMainContainer(scrollContainer);
        scrollView.setFlingCloseListener(this::hide);
    }

    public BottomToast(ViewGroup container, Runnable dismissCallback) {
        // Defaults to half the container height, capped by the cloud_toast_max_height dimension.
        this(container, dismissCallback, 0.5f, container.getResources().getDimensionPixelSize(R.dimen.cloud_toast_max_height));
    }

    /**
     * Called by showMessage after the new message view has been added. The first argument is that
     * view's content container and the second its action container.
     */
    public abstract void replaceContent(ViewGroup oldView, ViewGroup newView);

    /**
     * Only CrowdsourcingReportToast cross-fades between messages (it overrides this).
     */
    public boolean isStacked() {
        return false;
    }

    public final void hide() {
        if (shown) {
            shown = false;
            // The duration scales with the current alpha, so a toast that is only partly faded in
            // leaves faster: alpha 0.4 gives 100 ms.
            long duration = (long) (toast.getAlpha() * 250.0f);
            toast.animate().translationY(offset).alpha(0.0f).setDuration(duration).setInterpolator(accelerateInterpolator).setListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    // Detaches only after the slide-out ends. showMessage clears this listener
                    // before cancelling, so showing the toast again during a hide keeps it
                    // attached.
                    if (toast.getParent() != null) ((ViewGroup) toast.getParent()).removeView(toast);
                }
            });
            // Runs when the hide animation starts, not when it ends.
            if (dismissCallback != null) {
                dismissCallback.run();
            }
        }
    }

    public final void showMessage(String message, String actionTitle) {
        // Pushes the message down so the content fills only the bottom offset pixels. A 1600 px
        // container with offset 600 gives 1000 px of top padding, which fits the shown translation
        // of 0.
        int padding = container.getHeight() - offset;
        View messageContainer = toast.findViewById(R.id.cloud_toast_message_container);
        messageContainer.setPadding(
                messageContainer.getPaddingLeft(), padding,
                messageContainer.getPaddingRight(), messageContainer.getPaddingBottom()
        );
        ((TextView) toast.findViewById(R.id.cloud_toast_message)).setText(message);
        View actionButton = toast.findViewById(R.id.cloud_toast_action_button);
        // A null title hides the action button, but its click listener is still set.
        actionButton.setVisibility(actionTitle != null ? View.VISIBLE : View.GONE);
        actionButton.setOnClickListener(new ToastActionClickListener(this, actionTitle));
        ViewGroup stackedContentContainer = toast.findViewById(R.id.cloud_toast_message_stacked_container);
        ViewGroup.MarginLayoutParams layoutparams = (ViewGroup.MarginLayoutParams) stackedContentContainer.getLayoutParams();
        // Height before the swap. It is the start value of the height animation when the toast is
        // already shown.
        int prevHeight = stackedContentContainer.getHeight();
        // Releases any fixed height that an earlier height animation left behind.
        layoutparams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        // Without a message, the stacked content is pulled up by the content margin.
        if (message == null) {
            layoutparams.topMargin = -resources.getDimensionPixelSize(R.dimen.cloud_toast_content_margin);
        }
        ViewGroup newView = (ViewGroup) inflater.inflate(
                R.layout.view_message_container,
                stackedContentContainer,
                false
        );
        // The last child is the message on display now. It is read before the new view is added.
        ViewGroup oldView = (ViewGroup) stackedContentContainer.getChildAt(stackedContentContainer.getChildCount() - 1);
        stackedContentContainer.addView(newView);
        replaceContent(
                newView.findViewById(R.id.view_message_content_container),
                newView.findViewById(R.id.view_message_action_container)
        );
        // First display: drop the previous content at once and slide the toast in.
        if (!shown) {
            stackedContentContainer.removeView(oldView);
            if (toast.getParent() == null) {
                container.addView(toast);
            } else {
                // The listener is cleared before cancelling because cancelling still reports an
                // end to the listener, and that listener would remove the toast from its parent.
                toast.animate().setListener(null);
                toast.animate().cancel();
            }
            // Resumes from the current alpha: a fully hidden toast takes 250 ms and one at alpha
            // 0.4 takes 150 ms.
            long duration = (long) ((1.0f - toast.getAlpha()) * 250.0f);
            toast.animate().translationY(0).alpha(1.0f).setDuration(duration).setInterpolator(decelerateInterpolator)
                    .setListener(null);
            toast.findViewById(R.id.cloud_toast_scrollview).scrollTo(0, 0);
        } else {
            // When the container has no height yet, nothing is measured or animated, and the old
            // view stays in place.
            if (prevHeight > 0) {
                // Measures the new message at the container's exact width to find the height it
                // will wrap to.
                newView.measure(
                        View.MeasureSpec.makeMeasureSpec(stackedContentContainer.getWidth(), View.MeasureSpec.EXACTLY),
                        View.MeasureSpec.makeMeasureSpec(0x1000000, View.MeasureSpec.AT_MOST)
                );
                int newHeight = newView.getMeasuredHeight();
                if (prevHeight != newHeight) {
                    // Animates a fixed layout height from the old value to the new one, overriding
                    // the WRAP_CONTENT set above. The last frame leaves the height at newHeight.
                    ValueAnimator heightAnimator = ValueAnimator.ofInt(prevHeight, newHeight);
                    heightAnimator.addUpdateListener(new HeightUpdateListener(stackedContentContainer));
                    heightAnimator.setDuration(250L);
                    heightAnimator.setInterpolator(decelerateInterpolator);
                    heightAnimator.start();
                }
                // Stacked toasts fade the new message in and remove the old one only when its
                // fade-out ends.
                if (isStacked()) {
                    newView.setAlpha(0.0f);
                    newView.animate()
                            .alpha(1.0f).setDuration(250L).setInterpolator(accelerateInterpolator).setListener(null);
                    oldView.animate()
                            .alpha(0.0f)
                            .setDuration(250L)
                            .setInterpolator(decelerateInterpolator)
                            .setListener(new RemoveViewListener(stackedContentContainer, oldView));
                } else {
                    stackedContentContainer.removeView(oldView);
                }
            }
        }
        // Set last, so later calls take the in-place swap branch until hide runs.
        shown = true;
    }

    /**
     * Shared by all toasts. Decelerate eases into rest (slide-in, height change, old message fade)
     * and accelerate starts slowly (slide-out, new message fade-in).
     */
    public static final DecelerateInterpolator decelerateInterpolator = new DecelerateInterpolator();
    public static final AccelerateInterpolator accelerateInterpolator = new AccelerateInterpolator();

}
