/*
 * Adapts the owner's font resolver to a four-argument loader. It resolves the request, weight,
 * style and options to a LoadResult, and returns a Typeface directly when that result is Ready.
 */
package unnamed;

import android.graphics.Typeface;

public final class TypefaceLoader2 implements TypefaceLoaderFn {
    public final TypefaceFamily owner;

    public TypefaceLoader2(TypefaceFamily typefaceFamily) {
        this.owner = typefaceFamily;
    }

    @Override
    public final Object loadTypeface(Object obj, Object obj2, Object obj3, Object obj4) {
        Typeface typeface;
        FontRequest fontRequest = (FontRequest) obj;
        FontWeight2 fontWeight2 = (FontWeight2) obj2;
        FontStyleValue fontStyle = (FontStyleValue) obj3;
        FontOptions fontOptions = (FontOptions) obj4;
        TypefaceFamily typefaceFamily = this.owner;
        // Style and options are passed as their unwrapped value fields, not as the wrapper
        // objects.
        LoadResult loadResult = typefaceFamily.resolver.resolve(fontRequest, fontWeight2, fontStyle.value, fontOptions.value);
        if (loadResult instanceof LoadResult.Ready) {
            typeface = (Typeface) ((LoadResult.Ready) loadResult).value;
        } else {
            // A result that is not Ready becomes the new head of the family's result cache, linked
            // to the previous head, and that head's value is returned as the Typeface.
            typefaceFamily.resultCache = new ResultCache(loadResult, typefaceFamily.resultCache);
            Object valueResult = typefaceFamily.resultCache.value;
            typeface = (Typeface) valueResult;
        }
        return typeface;
    }
}
