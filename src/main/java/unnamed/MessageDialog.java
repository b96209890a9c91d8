/*
 * Dialog view that shows one string resource in its message text view. It is built on
 * ErrorViewHelper with a fixed layout resource, and it reports no animation travel.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import ch.admin.meteoswiss.R;

public final class MessageDialog extends ErrorViewHelper {
    public static final int ANIMATION_OFFSET;

    static {
        // getAnimationTranslationDP returns this value, so this dialog reports zero dp of
        // movement.
        ANIMATION_OFFSET = 0;
    }

    public MessageDialog(Context context, int i) {
        super(context, 2131558645);
        ((TextView) findViewById(R.id.msg)).setText(i);
    }

    public static void hideFrom(View view) {
        ErrorViewHelper.hide(MessageDialog.class, view);
    }

    @Override // unnamed.ErrorViewHelper
    public int getAnimationTranslationDP() {
        return ANIMATION_OFFSET;
    }
}
