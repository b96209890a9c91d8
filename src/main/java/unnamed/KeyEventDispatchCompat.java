/*
 * On API 28 and above, the two dispatch methods defer to the handler or report nothing handled;
 * below that, they rebuild the window's dispatch order by hand. dispatchKeyEvent walks an
 * Activity, Dialog or plain-view chain, and dispatchUnhandledKeyEvent resends a key to the view
 * recorded for its key code in a per-view tag. The four static fields cache reflective lookups of
 * an action bar method and a private Dialog field. Each done flag is set even when its lookup
 * fails, so a failed lookup is not retried.
 */
package unnamed;

import android.app.ActionBar;
import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Build;
import android.util.SparseArray;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;

import ch.admin.meteoswiss.shared.R;

import java.lang.ref.Reference;
import java.lang.ref.WeakReference;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.WeakHashMap;

// Dispatches key events to activities, dialogs and views, with fallbacks for API levels below 28.
public final class KeyEventDispatchCompat {
  public static boolean menuKeyLookupDone;
  public static Method onMenuKeyEventMethod;
  public static boolean dialogListenerLookupDone;
  public static Field dialogOnKeyListenerField;

  /**
   * Returns true when a view was recorded for the key code, whether or not it could receive the
   * event; otherwise false, and always false on API 28 and above.
   */
  public static boolean dispatchUnhandledKeyEvent(View view, KeyEvent keyEvent) {
    WeakHashMap<View, ViewAnimation> animatorMap = ViewKeyDispatcher.animatorMap;
    if (Build.VERSION.SDK_INT < 28) {
      ArrayList<WeakReference<View>> viewsWithListeners = ViewKeyDispatcher.UnhandledKeyTag.viewsWithListeners;
      // The tag holds per-view state across calls and is created on first use.
      ViewKeyDispatcher.UnhandledKeyTag unhandledKeyTag =
              (ViewKeyDispatcher.UnhandledKeyTag) view.getTag(R.id.tag_unhandled_key_event_manager);
      if (unhandledKeyTag == null) {
        unhandledKeyTag = new ViewKeyDispatcher.UnhandledKeyTag();
        view.setTag(R.id.tag_unhandled_key_event_manager, unhandledKeyTag);
      }
      Reference lastEvent = unhandledKeyTag.lastKeyEvent;
      // A repeat call with the same event object is ignored and returns false, so one event is
      // handled only once per view.
      if (lastEvent == null || lastEvent.get() != keyEvent) {
        unhandledKeyTag.lastKeyEvent = new WeakReference<>(keyEvent);
        if (unhandledKeyTag.capturedKeys == null) {
          unhandledKeyTag.capturedKeys = new SparseArray<>();
        }
        SparseArray<WeakReference<View>> views = unhandledKeyTag.capturedKeys;
        WeakReference<View> found = null;
        // Action 1 is KeyEvent.ACTION_UP: on release, the entry for that key code is removed as it
        // is read, so the capture ends with the key.
        if (keyEvent.getAction() == 1) {
          int i = views.indexOfKey(keyEvent.getKeyCode());
          if (i >= 0) {
            found = views.valueAt(i);
            views.removeAt(i);
          }
        }
        // Other actions, or an up event with no entry, read the entry without removing it.
        if (found == null) {
          found = views.get(keyEvent.getKeyCode());
        }
        if (found != null) {
          View v = found.get();
          // True is returned even when the recorded view has been collected or detached, so the
          // event still counts as consumed.
          if (v != null && v.isAttachedToWindow()) {
            ViewKeyDispatcher.UnhandledKeyTag.dispatch(v, keyEvent);
          }
          return true;
        }
      }
    }
    return false;
  }

  public static boolean dispatchKeyEvent(KeyEventHandler keyEventHandler, View view, Window.Callback callback, KeyEvent keyEvent) {
    // A null handler short-circuits to false on every API level.
    if (keyEventHandler == null) return false;
    if (Build.VERSION.SDK_INT >= 28) {
      return keyEventHandler.handleKeyEvent(keyEvent);
    }
    if (callback instanceof Activity) {
      Activity activity = (Activity) callback;
      activity.onUserInteraction();
      Window window = activity.getWindow();
      // Feature 8 is Window.FEATURE_ACTION_BAR and key code 82 is KeyEvent.KEYCODE_MENU; only that
      // key, with an action bar present, tries the action bar first.
      if (window.hasFeature(8)) {
        ActionBar actionBar = activity.getActionBar();
        if (keyEvent.getKeyCode() == 82 && actionBar != null) {
          // The lookup runs once; a missing method leaves the field null, and this step is skipped
          // from then on.
          if (!menuKeyLookupDone) {
            try {
              onMenuKeyEventMethod = actionBar.getClass().getMethod("onMenuKeyEvent", KeyEvent.class);
            } catch (NoSuchMethodException e) {}
            menuKeyLookupDone = true;
          }
          boolean consumed = false;
          if (onMenuKeyEventMethod != null) {
            try {
              Object result = onMenuKeyEventMethod.invoke(actionBar, keyEvent);
              // A null result or a failed invocation counts as not consumed, and dispatch
              // continues.
              if (result != null) {
                consumed = (Boolean) result;
              }
            } catch (IllegalAccessException | InvocationTargetException e) {}
          }
          if (consumed) return true;
        }
      }
      // Order matters: window views first, then the decor view's dispatch, and last
      // KeyEvent.dispatch to the activity as its own callback, using the decor view's dispatcher
      // state, which may be null.
      if (window.superDispatchKeyEvent(keyEvent)) return true;
      View decorView = window.getDecorView();
      if (ViewKeyDispatcher.dispatch(decorView, keyEvent)) return true;
      return keyEvent.dispatch(activity, decorView != null ? decorView.getKeyDispatcherState() : null, activity);
    } else if (callback instanceof Dialog) {
      Dialog dialog = (Dialog) callback;
      // The private mOnKeyListener field is read reflectively and made accessible once; if the
      // field is absent, the listener step is skipped.
      if (!dialogListenerLookupDone) {
        try {
          dialogOnKeyListenerField = Dialog.class.getDeclaredField("mOnKeyListener");
          dialogOnKeyListenerField.setAccessible(true);
        } catch (NoSuchFieldException e) {}
        dialogListenerLookupDone = true;
      }
      DialogInterface.OnKeyListener keyListener = null;
      if (dialogOnKeyListenerField != null) {
        try {
          keyListener = (DialogInterface.OnKeyListener) dialogOnKeyListenerField.get(dialog);
        } catch (IllegalAccessException e) {}
      }
      // A listener returning true stops dispatch; otherwise the dialog follows the same window,
      // decor view and KeyEvent.dispatch order as an activity.
      if (keyListener != null && keyListener.onKey(dialog, keyEvent.getKeyCode(), keyEvent)) {
        return true;
      }
      Window window = dialog.getWindow();
      if (window.superDispatchKeyEvent(keyEvent)) return true;
      View decorView = window.getDecorView();
      if (ViewKeyDispatcher.dispatch(decorView, keyEvent)) return true;
      return keyEvent.dispatch(dialog, decorView != null ? decorView.getKeyDispatcherState() : null, dialog);
    } else {
      // For any other callback, the view is tried first, and the handler only when the view is
      // null or did not consume the event.
      if ((view != null && ViewKeyDispatcher.dispatch(view, keyEvent)) || keyEventHandler.handleKeyEvent(keyEvent)) {
        return true;
      }
    }
    return false;
  }

  public interface KeyEventHandler {
    boolean handleKeyEvent(KeyEvent keyEvent);
  }
}
