/*
 * A font-retrieval callback for a FontRequest. Unless it has been released, it clears the owner
 * cache's loading flag when the relevant typeface is cached.
 */
package unnamed;

import android.graphics.Typeface;

public final class TypefaceCallback extends ArgBufferBase {
    public boolean released;
    public final Typeface typeface;
    public final FontRequest owner;

    public TypefaceCallback(FontRequest owner, Typeface typeface) {
        super(0);
        this.typeface = typeface;
        this.owner = owner;
    }

    @Override
    public final void onFontRetrievalFailed(int i) {
        // On failure it checks the typeface given at construction.
        if (!this.released) {
            FontCache fontCache = this.owner.cache;
            if (fontCache.isCached(this.typeface)) {
                fontCache.setLoading(false);
            }
        }
    }

    @Override
    public final void onFontRetrieved(Typeface typeface, boolean z) {
        if (!this.released) {
            FontCache fontCache = this.owner.cache;
            // On success it checks the typeface that was retrieved.
            if (fontCache.isCached(typeface)) {
                fontCache.setLoading(false);
            }
        }
    }
}
