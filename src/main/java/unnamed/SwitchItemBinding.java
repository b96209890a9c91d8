/*
 * View binding for a switch row. inflate looks up an image, a label and a MaterialSwitch under a
 * FrameLayout root, also checks that one more id exists, and throws naming the first missing id.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.material.materialswitch.MaterialSwitch;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class SwitchItemBinding implements ViewBinding {
    public final ImageView image;
    public final TextView label;
    public final FrameLayout rootView;
    public final MaterialSwitch switchComponent;

    public SwitchItemBinding(FrameLayout frameLayout, ImageView imageView, TextView textView, MaterialSwitch materialSwitch) {
        this.rootView = frameLayout;
        this.image = imageView;
        this.label = textView;
        this.switchComponent = materialSwitch;
    }

    /**
     * With z true the parent must be non-null, since the view is added to it after being inflated
     * with attachToRoot false.
     */
    public static SwitchItemBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z) {
        View viewInflate = layoutInflater.inflate(2131558736, viewGroup, false);
        if (z) {
            viewGroup.addView(viewInflate);
        }
        // Preset to the first id, so a missing image needs no else branch.
        int i = 2131362169;
        ImageView imageView = (ImageView) ViewBindings.findChildViewById(viewInflate, 2131362169);
        if (imageView != null) {
            // This view is only required to exist; it is not stored.
            if (ViewBindings.findChildViewById(viewInflate, 2131362360) != null) {
                TextView textView = (TextView) ViewBindings.findChildViewById(viewInflate, 2131362375);
                if (textView != null) {
                    MaterialSwitch materialSwitch = (MaterialSwitch) ViewBindings.findChildViewById(viewInflate, 2131362893);
                    if (materialSwitch != null) {
                        return new SwitchItemBinding((FrameLayout) viewInflate, imageView, textView, materialSwitch);
                    }
                    // Each failure branch stores its id; for example, a missing switch leaves i at
                    // 2131362893 for the message.
                    i = 2131362893;
                } else {
                    i = 2131362375;
                }
            } else {
                i = 2131362360;
            }
        }
        // The message uses the resource name of the failed id.
        throw new NullPointerException("Missing required view with ID: ".concat(viewInflate.getResources().getResourceName(i)));
    }

    @Override
    public final View getRoot() {
        return this.rootView;
    }

    /**
     * Passes no parent and does not attach.
     */
    public static SwitchItemBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }
}
