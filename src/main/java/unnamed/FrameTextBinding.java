/*
 * View binding for a layout whose root is a FrameLayout holding a TextView with id text. inflate
 * builds the view tree, optionally attaches it to a parent and fails at once if the text view is
 * absent.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import ch.admin.meteoswiss.shared.R;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FrameTextBinding implements ViewBinding {

  public final FrameLayout rootView;

  public final TextView text;

  public FrameTextBinding(FrameLayout rootView, TextView text) {
    this.rootView = rootView;
    this.text = text;
  }

  @Override
  public View getRoot() {
    return rootView;
  }

  /**
   * No parent is given, so nothing is attached and no parent layout params are applied.
   */
  public static FrameTextBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static FrameTextBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {

    // Inflated with attachToRoot false and added by hand, so root is the inflated view itself;
    // parent must be non-null when attachToParent is true.
    View root = inflater.inflate(2131558704, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }

    TextView text = (TextView) ViewBindings.findChildViewById(root, R.id.text);
    if(text != null) {
      return new FrameTextBinding((FrameLayout) root, text);
    } else {
        // The message carries the resource name of the missing id.
        throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(R.id.text)));
    }
  }
}
