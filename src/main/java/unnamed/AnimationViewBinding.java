/*
 * Holds the root of fragment_animation and five of its child views, looked up once in bind so
 * callers reach them as fields instead of repeated searches. getRoot returns the view passed to
 * bind.
 */
package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import ch.admin.meteoswiss.R;
import ch.admin.meteoswiss.animations.AnimationScroller;

/** The views of layout fragment_animation that the animation screens use. */
public final class AnimationViewBinding implements ViewBinding {
    @NonNull
    public final View root;
    @NonNull
    public final AnimationScroller animationScroller;
    @NonNull
    public final View barView;
    @NonNull
    public final ImageView toggleButton;
    @NonNull
    public final TextView titleView;
    @NonNull
    public final TextView subtitleView;

    public AnimationViewBinding(@NonNull View root, @NonNull AnimationScroller animationScroller, @NonNull View barView,
            @NonNull ImageView toggleButton, @NonNull TextView titleView, @NonNull TextView subtitleView) {
        this.root = root;
        this.animationScroller = animationScroller;
        this.barView = barView;
        this.toggleButton = toggleButton;
        this.titleView = titleView;
        this.subtitleView = subtitleView;
    }

    @NonNull
    public static AnimationViewBinding bind(@NonNull View view) {
        // Each findViewById searches the view and its descendants and returns null when the id is
        // absent. bind passes the results on unchecked, so a layout without one of these ids
        // yields a null field.
        return new AnimationViewBinding(view, view.findViewById(R.id.animationScroller), view.findViewById(R.id.barView),
                view.findViewById(R.id.toggleButton), view.findViewById(R.id.titleView), view.findViewById(R.id.subtitleView));
    }

    @NonNull
    @Override
    public View getRoot() {
        return root;
    }
}
