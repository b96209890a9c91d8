package unnamed;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.io.IOException;

/**
 * The error overlay of a screen: the error's message and a retry button. Over data that is
 * already shown it leaves the data visible behind a light veil; with no data it covers the
 * screen.
 */
public final class AnimationHelper extends ErrorViewHelper {
    public final TextView message;
    public final Button retry;

    public AnimationHelper(Context context, String text, final Runnable onRetry, boolean overData) {
        super(context, 0);
        setBackgroundColor(overData ? Color.argb(0xB0, 0xFF, 0xFF, 0xFF) : Color.WHITE);
        LinearLayout column = new LinearLayout(context);
        column.setOrientation(LinearLayout.VERTICAL);
        column.setGravity(Gravity.CENTER);
        message = new TextView(context);
        message.setTextColor(Color.DKGRAY);
        message.setGravity(Gravity.CENTER);
        message.setText(text);
        retry = new Button(context);
        retry.setText("Retry");
        retry.setVisibility(onRetry != null ? View.VISIBLE : View.GONE);
        retry.setOnClickListener(v -> {
            removeError((View) getParent());
            onRetry.run();
        });
        column.addView(message);
        column.addView(retry);
        addView(column, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    /**
     * Network failures read as such; other errors show their own message.
     */
    public static String describe(Throwable error) {
        if (error instanceof HttpStatusException) {
            return "HTTP " + ((HttpStatusException) error).statusCode;
        }
        if (error instanceof IOException && error.getMessage() == null) {
            return error.getClass().getSimpleName();
        }
        return error != null && error.getLocalizedMessage() != null ? error.getLocalizedMessage() : String.valueOf(error);
    }

    public static void showError(View container, Throwable error, Runnable onRetry, boolean overData) {
        if (container != null) {
            show(container, new AnimationHelper(container.getContext(), describe(error), onRetry, overData));
        }
    }

    public static void removeError(View container) {
        hide(AnimationHelper.class, container);
    }
}
