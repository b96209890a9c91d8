/*
 * View binding for a rounded linear layout that holds a subtitle, an async-loaded image and a
 * title. inflate creates the tree from the layout resource, adds it to the parent if asked, and
 * hands it to bind. bind finds the three children in order and wraps them with the root. It also
 * works on a view inflated elsewhere. A missing child ends in a NullPointerException naming that
 * child's resource.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import ch.admin.meteoswiss.shared.R;
import ch.admin.meteoswiss.v3.common.view.AsyncImageView;
import ch.admin.meteoswiss.v3.common.view.rounded.RoundLinearLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ImageTitleBinding implements ViewBinding {
  @NonNull
  public final RoundLinearLayout rootView;

  @NonNull
  public final TextView subtitle;

  @NonNull
  public final AsyncImageView image;

  @NonNull
  public final TextView title;

  public ImageTitleBinding(@NonNull RoundLinearLayout rootView, @NonNull TextView subtitle,
      @NonNull AsyncImageView image, @NonNull TextView title) {
    this.rootView = rootView;
    this.subtitle = subtitle;
    this.image = image;
    this.title = title;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ImageTitleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ImageTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated with attach false and added afterwards, so the root passed to bind is
    // the inflated view itself, while the parent still supplies the layout params.
    View root = inflater.inflate(2131558706, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ImageTitleBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block is left at the first child not found, with id still holding that child's
    // id for the message below. The lookup order is subtitle, then image, then title.
    missingId: {
      id = R.id.subtitle;
      TextView subtitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (subtitle == null) {
        break missingId;
      }

      id = R.id.image;
      AsyncImageView image = (AsyncImageView) ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // bind expects the root to be a RoundLinearLayout; any other root type throws
      // ClassCastException here.
      return new ImageTitleBinding((RoundLinearLayout) rootView, subtitle, image, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
