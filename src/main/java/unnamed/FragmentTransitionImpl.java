/*
 * Base for adapters that drive fragment transitions through an untyped transition object.
 * Subclasses supply the core operations. The defaults here cancel nothing, create no controller,
 * support no seeking, accept no transition type and finish at once by running the completion
 * callback. Two static helpers are shared: one maps a view's bounds to screen coordinates through
 * each ancestor's scroll and matrix, and one collects a view and its keyed descendants into a list
 * without repeating entries already there.
 */
package unnamed;

import android.graphics.Rect;
import android.graphics.RectF;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import java.util.ArrayList;
import java.util.List;
import java.util.WeakHashMap;

public abstract class FragmentTransitionImpl {
    public abstract void addTarget(View view, Object transition);

    public abstract void addTargets(Object transition, ArrayList<View> views);

    public void cancelTransition(Object obj) {
    }

    public abstract Object cloneTransition(Object obj);

    /**
     * The default has no controller and returns null.
     */
    public Object createTransitionController(ViewGroup viewGroup, Object obj) {
        return null;
    }

    public abstract Object composeTransitions(Object obj, Object obj2);

    /**
     * Writes the view's on-screen bounds into outRect, taking each ancestor's scroll and transform
     * matrix into account.
     */
    public static void computeBoundsOnScreen(Rect outRect, View view) {
        // A detached view leaves outRect unchanged.
        if (!view.isAttachedToWindow()) {
            return;
        }
        RectF rect = new RectF();
        View temp;
        // Starts from the view's own size, applies its matrix, then moves the rectangle into its
        // parent's coordinates.
        rect.set(0.0f, 0.0f, (float) view.getWidth(), (float) view.getHeight());
        view.getMatrix().mapRect(rect);
        rect.offset((float) view.getLeft(), (float) view.getTop());
        // For each ancestor that is a View, this undoes its scroll, applies its matrix and shifts
        // by its position, stopping at the first parent that is not a View.
        for (ViewParent parent = view.getParent(); parent instanceof View; parent = ((View) parent).getParent()) {
            temp = (View) parent;
            rect.offset((float) (-temp.getScrollX()), (float) (-temp.getScrollY()));
            temp.getMatrix().mapRect(rect);
            rect.offset((float) temp.getLeft(), (float) temp.getTop());
        }
        int[] iArr = new int[2];
        // Adds the root view's screen position. For example, a root at (0, 50) shifts the
        // rectangle down by 50.
        view.getRootView().getLocationOnScreen(iArr);
        rect.offset((float) iArr[0], (float) iArr[1]);
        // Each edge is rounded separately, so the integer width can differ by one from the float
        // width.
        outRect.set(Math.round(rect.left), Math.round(rect.top), Math.round(rect.right), Math.round(rect.bottom));
    }

    public abstract Object copyTransition(Object fragmentTransition);

    public abstract void excludeTarget(Object obj, View view, ArrayList<View> views);

    public abstract void setSharedTargets(Object transition, View view, ArrayList<View> views);

    public boolean isSeekingSupported() {
        FragmentManager.isLoggingEnabled(4);
        return false;
    }

    public abstract boolean isTransition(Object obj);

    public abstract Object mergeTransitions(Object obj, Object obj2, Object obj3);

    public boolean isSupportedTransition(Object fragmentTransition) {
        return false;
    }

    public abstract void beginDelayedTransition(ViewGroup sceneRoot, Object transition);

    public abstract void replaceTargets(Object transition, ArrayList<View> arrayList, ArrayList<View> arrayList2);

    public static boolean isListEmpty(List list) {
        return list == null || list.isEmpty();
    }

    public void setListener(Object obj, TransitionListener transitionListener) {
    }

    public void setProgress(Object obj, float progress) {
    }

    /**
     * The default ignores the transition, signal and cleanup and runs onCompleteCallback at once
     * on the calling thread.
     */
    public void runAfterTransition(Object fragmentTransition, CompletionListener completionSignal, Cleanup transitionCompleteCallback, Runnable onCompleteCallback) {
        onCompleteCallback.run();
    }

    /**
     * runAfterTransition receives null for the cleanup argument from this path.
     */
    public void scheduleTransition(Fragment fragment, Object obj, CompletionListener completionSignal, Runnable onCompleteCallback) {
        runAfterTransition(obj, completionSignal, null, onCompleteCallback);
    }

    public abstract void setEpicenterRect(Object obj, Rect rect);

    public abstract void setSharedElementEpicenter(View view, Object obj);

    public abstract void setTransitionTargets(Object transition, Object second, ArrayList secondTargets, Object third, ArrayList thirdTargets);

    /**
     * Appends view and its keyed descendants to views, and returns at once if view is already
     * among the caller's entries.
     */
    public static void addViewTree(List<View> views, View view) {
        // Entries before this index belong to the caller, and only they are searched for
        // duplicates.
        int beforeOffset = views.size();
        int i = 0;
        while (i < beforeOffset) {
            if (views.get(i) == view) {
                return;
            }
            i++;
        }
        WeakHashMap<View, ViewState> viewStates = ViewKeyDispatcher.VIEW_STATES;
        Object viewKey = ViewKeyDispatcher.DEFAULT.get(view);
        // A view with no key is not added. Because the list then does not grow, its descendants
        // are not visited either.
        if (viewKey != null) {
            views.add(view);
        }
        // views.size() is re-read on each pass, so children appended here are expanded in turn,
        // walking the tree breadth first.
        for (int j = beforeOffset; j < views.size(); j++) {
            View tmp = views.get(j);
            if (tmp instanceof ViewGroup) {
                ViewGroup viewGroup = (ViewGroup) tmp;
                int childCount = viewGroup.getChildCount();
                for (int k = 0; k < childCount; k++) {
                    View child = viewGroup.getChildAt(k);
                    int m = 0;
                    while (m < beforeOffset) {
                        if (views.get(m) == child) {
                            break;
                        }
                        m++;
                    }
                    // A child is appended only if it has a key and is not among the caller's
                    // entries. For example, with two caller entries, a child identical to either
                    // of them is skipped.
                    if (m == beforeOffset && ViewKeyDispatcher.DEFAULT.get(child) != null) {
                        views.add(child);
                    }
                }
            }
        }
    }
}
