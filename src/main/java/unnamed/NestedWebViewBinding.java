/*
 * View binding for a layout whose root is a NestedScrollView holding a WebView child. inflate
 * builds the layout without attaching it, adds it to the given parent if asked, then looks up the
 * child by id. If the child is missing it fails with the child's resource name.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class NestedWebViewBinding implements ViewBinding {
  public final NestedScrollView rootView;
  
  public final WebView webView;
  
  public NestedWebViewBinding(NestedScrollView paramNestedScrollView, WebView paramWebView)
  {
    rootView = paramNestedScrollView;
    webView = paramWebView;
  }
  
  public static NestedWebViewBinding inflate(LayoutInflater paramLayoutInflater)
  {
    // With no parent, nothing is attached and the parent's layout parameters are not applied to
    // the root.
    return inflate(paramLayoutInflater, null, false);
  }
  
  public static NestedWebViewBinding inflate(LayoutInflater paramLayoutInflater, ViewGroup paramViewGroup, boolean paramBoolean)
  {
    // attachToRoot is false so the inflated root itself is returned and attachment is done below
    // by hand.
    View localView = paramLayoutInflater.inflate(2131558448, paramViewGroup, false);
    // Passing true requires a non-null parent, or addView throws.
    if (paramBoolean) {
      paramViewGroup.addView(localView);
    }
    WebView localWebView = (WebView)ViewBindings.findChildViewById(localView, 2131362351);
    if (localWebView != null) {
      return new NestedWebViewBinding((NestedScrollView)localView, localWebView);
    }
    // The resource name is looked up only to build the error message.
    String localName = localView.getResources().getResourceName(2131362351);
    throw new NullPointerException("Missing required view with ID: ".concat(localName));
  }
  
  @Override
  public final View getRoot()
  {
    return rootView;
  }
}
