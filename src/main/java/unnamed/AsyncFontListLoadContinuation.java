/*
 * Keeps the state of a suspended loader.load call so it can continue where it stopped: result
 * holds the value it resumes with, and index, total, resolver and fontFamilies keep its progress
 * through the list.
 */
package unnamed;

import java.util.List;

@CoroutineDebugInfo(c = "androidx.compose.ui.text.font.AsyncFontListLoader", f = "FontListFontFamilyTypefaceAdapter.kt", l = {281, 295}, m = "load", v = 1)
public final class AsyncFontListLoadContinuation extends ContinuationBase {
    public Object result;
    public int stage;
    public final FontListLoader loader;
    public int index;
    public int total;
    public TypefaceResolver resolver;
    public List fontFamilies;

    public AsyncFontListLoadContinuation(FontListLoader loader, ContinuationBase continuation) {
        super(continuation);
        this.loader = loader;
    }

    @Override
    public final Object invokeSuspend(final Object result) {
        this.result = result;
        // The result is stored before stage gets its top bit set and this object is passed back to
        // load.
        stage |= 0x80000000;
        return loader.load(this);
    }
}
