/*
 * When invoked, starts an activity for a VIEW intent on the URL held in url.value, using the
 * view's context. The invocation argument is ignored.
 */
package unnamed;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class OpenUrlAction implements Function1 {
    public final View view;
    public final ValueRef url;

    public OpenUrlAction(View view, ValueRef url) {
        this.view = view;
        this.url = url;
    }

    @Override
    public final Object invoke(Object o) {
        // url.value must be a String, or the cast throws.
        this.view.getContext().startActivity(new Intent("android.intent.action.VIEW", Uri.parse((String) this.url.value)));
        return Unit.INSTANCE;
    }
}
