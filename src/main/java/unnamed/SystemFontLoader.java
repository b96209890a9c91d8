/*
 * Turns a "systemfont" URI into a platform Font. The URI's authority names a family, which
 * Typeface.create resolves, and a result equal to the default typeface is rejected. The typeface
 * is then converted through TypefaceLoader3 and rebuilt with any variation settings. Every failed
 * step returns null.
 */
package unnamed;

import android.graphics.Typeface;
import android.graphics.fonts.Font;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;

import java.io.IOException;
import java.util.Objects;

public final class SystemFontLoader extends FontLoaderBase {

    @Override
    public final Font createFont(FontRequestEntry request) {
        final Uri fontUri = request.uri;
        // Objects.equals also handles a URI with no scheme, which returns null here.
        if (!Objects.equals(fontUri.getScheme(), "systemfont")) {
            return null;
        }
        final String fontName = fontUri.getAuthority();
        if (fontName == null) {
            return null;
        }
        final Typeface target = Typeface.create(fontName, Typeface.NORMAL);
        final Typeface base = Typeface.create(Typeface.DEFAULT, Typeface.NORMAL);
        final Typeface font;
        // A typeface equal to the default one is treated as not found, so an unknown family never
        // silently becomes the default font.
        if (target == null || target.equals(base)) {
            font = null;
        } else {
            font = target;
        }
        if (font == null) {
            return null;
        }
        final Font systemFont = TypefaceLoader3.getFont(font);
        if (systemFont == null) {
            return null;
        }

        // Configure variations for the system font.
        String variations = request.variationSettings;
        // TextUtils.isEmpty covers both null and "", and in either case the font is returned
        // without variations.
        if (TextUtils.isEmpty(variations)) {
            return systemFont;
        }

        try {
            return new Font.Builder(systemFont)
                    .setFontVariationSettings(variations)
                    .build();
        } catch (IOException e) {
            // The log mentions a fallback, but this method itself returns null.
            Log.e("TypefaceCompatApi31Impl", "Failed to clone Font instance. Fall back to provider font.");
            return null;
        }
    }
}
