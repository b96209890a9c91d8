/*
 * Binds the feedback layout's message input and send button to typed final fields. inflate()
 * inflates without attaching, optionally adds the root to the parent, and finds both views by id
 * through find(). find() throws a NullPointerException naming any missing id.
 */
package ch.admin.meteoswiss.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ch.admin.meteoswiss.R;

/** Binding of layout v3_fragment_feedback (FeedbackFragment). */
public final class V3FragmentFeedbackBinding implements ViewBinding {
    public final FrameLayout rootView;
    public final EditText messageInput;
    public final Button sendButton;

    public V3FragmentFeedbackBinding(FrameLayout rootView, EditText messageInput, Button sendButton) {
        this.rootView = rootView;
        this.messageInput = messageInput;
        this.sendButton = sendButton;
    }

    @Override
    public View getRoot() {
        return rootView;
    }

    public static V3FragmentFeedbackBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.v3_fragment_feedback, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // Arguments are evaluated left to right, so the message input is looked up first. Each
        // find() result takes its type from the constructor parameter, and a view of another type
        // fails with a ClassCastException.
        return new V3FragmentFeedbackBinding((FrameLayout) root, find(root, R.id.feedback_message_input), find(root, R.id.feedback_send_button));
    }

    private static <T extends View> T find(View root, int id) {
        T view = ViewBindings.findChildViewById(root, id);
        if (view == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(id)));
        }
        return view;
    }
}
