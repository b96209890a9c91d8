/*
 * Delivers a loaded typeface to the holder's callback. The callback is read when run executes, so
 * a callback that is absent by then is skipped.
 */
package unnamed;

import android.graphics.Typeface;

public final class TypefaceReadyRunnable implements Runnable {
    public final TypefaceLoader3.TypefaceHolder holder;
    public final Typeface typeface;

    public TypefaceReadyRunnable(TypefaceLoader3.TypefaceHolder typefaceHolder, Typeface typeface) {
        this.holder = typefaceHolder;
        this.typeface = typeface;
    }

    @Override
    public final void run() {
        FontResourceLoader.TypefaceCallback callback = holder.b;
        if (callback != null) {
            callback.c(typeface);
        }
    }
}
