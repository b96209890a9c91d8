/*
 * Loading indicator whose bars sit on half-transparent white and fade in to opaque white.
 */
package ch.admin.meteoswiss.view;

import android.content.Context;
import android.util.AttributeSet;

public class LoadingWhiteView extends LoadingView {
    public LoadingWhiteView(final Context context, final AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public int getBackgroundColor() {
        return 0x7fffffff;
    }

    @Override
    public int getForegroundColor() {
        return 0xffffffff;
    }
}
