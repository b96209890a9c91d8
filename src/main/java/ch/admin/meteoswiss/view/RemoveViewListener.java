/*
 * Removes one child from its group when an animation ends. BottomToast attaches it to the fade-out
 * of the outgoing message.
 */
package ch.admin.meteoswiss.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.ViewGroup;

public final class RemoveViewListener extends AnimatorListenerAdapter {
    public final ViewGroup group;
    public final ViewGroup removed;

    public RemoveViewListener(ViewGroup viewGroup, ViewGroup viewGroup2) {
        group = viewGroup;
        removed = viewGroup2;
    }

    @Override
    public final void onAnimationEnd(Animator animator) {
        group.removeView(removed);
    }
}
