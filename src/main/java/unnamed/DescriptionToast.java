/*
 * Builds the label once in the constructor; show adds it to the container and hide removes it,
 * with shown making each call idempotent.
 */
package unnamed;

import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

/**
 * A short text shown over the bottom of a map screen's content (e.g. the name of a clicked region),
 * until hide() is called.
 */
public final class DescriptionToast {
    public final ViewGroup container;
    public final TextView textView;
    public boolean shown;

    public DescriptionToast(View container, String text) {
        // The container must be a ViewGroup, else the constructor throws ClassCastException.
        this.container = (ViewGroup) container;
        textView = new TextView(container.getContext());
        textView.setText(text);
        textView.setTextColor(Color.WHITE);
        textView.setBackgroundColor(0xCC333333);
        // 12 dp of padding, truncated to whole pixels.
        int padding = (int) (container.getResources().getDisplayMetrics().density * 12);
        textView.setPadding(padding, padding, padding, padding);
    }

    public void show() {
        // Guards against adding the same child twice, which ViewGroup.addView rejects with
        // IllegalStateException.
        if (!shown) {
            // The bottom-centre gravity is honoured only by a FrameLayout container.
            container.addView(textView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL));
            shown = true;
        }
    }

    public void hide() {
        if (shown) {
            container.removeView(textView);
            shown = false;
        }
    }
}
