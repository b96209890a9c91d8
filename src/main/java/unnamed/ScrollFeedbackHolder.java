/*
 * Chooses a scroll feedback implementation once, in the constructor, by platform level. On API 35
 * and later, calls go to a platform ScrollFeedbackProvider created for the scroll view; on older
 * levels they are dropped. Callers use scrollFeedback through ScrollFeedbackListener and need no
 * version checks of their own.
 */
package unnamed;

import android.os.Build;
import android.view.ScrollFeedbackProvider;

import androidx.core.widget.NestedScrollView;

public final class ScrollFeedbackHolder {

    public final ScrollFeedbackListener scrollFeedback;

    public ScrollFeedbackHolder(NestedScrollView nestedScrollView) {
        // ScrollFeedbackProvider exists only from API 35 on
        if (Build.VERSION.SDK_INT >= 35) {
            this.scrollFeedback = new ScrollFeedbackApi35(nestedScrollView);
        } else {
            this.scrollFeedback = new NoOpScrollFeedback();
        }
    }

    /**
     * Created only behind the SDK check in the constructor, so ScrollFeedbackProvider is never
     * used below API 35.
     */
    public static final class ScrollFeedbackApi35 implements ScrollFeedbackListener {

        public final ScrollFeedbackProvider provider;

        public ScrollFeedbackApi35(NestedScrollView nestedScrollView) {
            this.provider = ScrollFeedbackProvider.createProvider(nestedScrollView);
        }

        @Override
        public final void onScrollLimit(int inputDeviceId, int source, int axis, boolean isStart) {
            this.provider.onScrollLimit(inputDeviceId, source, axis, isStart);
        }

        @Override
        public final void onScrollProgress(int inputDeviceId, int source, int axis, int deltaInPixels) {
            this.provider.onScrollProgress(inputDeviceId, source, axis, deltaInPixels);
        }
    }

    /**
     * Used below API 35, so callers can always call scrollFeedback without a null check.
     */
    public static final class NoOpScrollFeedback implements ScrollFeedbackListener {

        @Override
        public final void onScrollLimit(int inputDeviceId, int source, int axis, boolean isStart) {
        }

        @Override
        public final void onScrollProgress(int inputDeviceId, int source, int axis, int deltaInPixels) {
        }
    }

    /**
     * Has the same two callbacks as ScrollFeedbackProvider, so either implementation fits in one
     * field.
     */
    public interface ScrollFeedbackListener {

        void onScrollLimit(int inputDeviceId, int source, int axis, boolean isStart);

        void onScrollProgress(int inputDeviceId, int source, int axis, int deltaInPixels);
    }
}
