/*
 * Function that runs an action on the thread of the target view's handler: at once if the caller
 * is already on that looper, otherwise posted to the handler.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;
import android.view.View;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class MainThreadPoster extends Lambda implements Function1 {
  public final HostView target;
  
  public MainThreadPoster(HostView paramHostView)
  {
    super(1);
    target = paramHostView;
  }
  
  @Override
  public final Object invoke(Object paramObject)
  {
    final Function0 action = (Function0)paramObject;
    View localView = target;
    Handler localHandler = localView.getHandler();
    Looper localLooper;
    if (localHandler != null) {
      localLooper = localHandler.getLooper();
    } else {
      localLooper = null;
    }
    // A view without a handler gives a null looper, and on a thread with no looper myLooper is
    // also null, so in that case the action runs inline.
    if (localLooper == Looper.myLooper())
    {
      action.invoke();
    }
    else
    {
      Handler localHandler1 = localView.getHandler();
      // When the view has no handler at this point, the action is not run.
      if (localHandler1 != null) {
        localHandler1.post(new Runnable()
        {
          public final void run() {
            action.invoke();
          }
        });
      }
    }
    return Unit.INSTANCE;
  }
}
