/*
 * Supplies map bitmaps from the app's assets as textures, choosing dark or light file names once,
 * from the theme at construction. loadImageToTexture sends the full map image through a static
 * per-theme cache, names containing "_12.5_" through a shared LRU cache bounded by bytes, and
 * every other name straight to decodeTile. Both caches are static, so all instances share them,
 * and callers get a copy of a cached bitmap, not the cached instance.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.LruCache;

import ch.admin.meteoswiss.animations.BitmapTextureHolder;
import ch.admin.meteoswiss.shared.map.MapViewRendererDelegate;
import ch.admin.meteoswiss.shared.map.TextureHolder;

import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;

public class MapTileRenderer extends MapViewRendererDelegate {
    public static final Bitmap.Config PREFERRED_CONFIG = Bitmap.Config.RGB_565;
    /**
     * Keyed by the dark-theme flag; a failed decode stores null, so the next request tries
     * decoding again.
     */
    public static volatile HashMap<Boolean, Bitmap> themeBitmapCache = new HashMap<Boolean, Bitmap>();
    /**
     * Bounded at 16777216 bytes (16 MiB), with each bitmap counted by getByteCount.
     */
    public static final LruCache<String, Bitmap> tileCache = new LruCache<String, Bitmap>(16777216) {
        @Override
        public final int sizeOf(String str, Bitmap bitmap) {
            return bitmap.getByteCount();
        }
    };
    public final Context context;
    public final boolean darkTheme;
    public final String fullMapFile;
    public final String tilesFolder;

    public MapTileRenderer(Context context) {
        this.context = context.getApplicationContext();
        boolean isDarkTheme = ContextUtils.isDarkTheme(context);
        this.darkTheme = isDarkTheme;
        this.fullMapFile = isDarkTheme ? "dark_map_full.jpg" : "map_full.jpg";
        this.tilesFolder = isDarkTheme ? "map_tiles_dark/" : "map_tiles/";
    }

    public final Bitmap decodeTile(String str) {
        try {
            // Replaces the last four characters with ".webp": "dark_map_full.jpg" is read from
            // map_tiles_dark/dark_map_full.webp. Names shorter than four characters throw
            // StringIndexOutOfBoundsException.
            String substring = str.substring(0, str.length() - 4);
            String concat = substring.concat(".webp");
            InputStream open = context.getAssets().open(tilesFolder + concat);
            try {
                BitmapFactory.Options options = new BitmapFactory.Options();
                options.inPreferredConfig = PREFERRED_CONFIG;
                return BitmapFactory.decodeStream(open, null, options);
            } finally {
                open.close();
            }
        } catch (IOException e) {
            // An IOException yields null, and loadImageToTexture then hands a null bitmap to the
            // holder.
            e.printStackTrace();
            return null;
        }
    }

    @Override
    public final void bindMainDrawable() {
    }

    @Override
    public void invalidate() {
    }

    @Override
    public final TextureHolder loadImageToTexture(String str) {
        Bitmap copy;
        if (fullMapFile.equals(str)) {
            if (themeBitmapCache.get(darkTheme) == null) {
                // Checked again inside the class lock so that two threads missing the entry at the
                // same time decode it only once.
                synchronized (MapTileRenderer.class) {
                    if (themeBitmapCache.get(darkTheme) == null) {
                        themeBitmapCache.put(darkTheme, decodeTile(str));
                    }
                }
            }
            Bitmap bitmap = themeBitmapCache.get(darkTheme);
            copy = bitmap == null ? null : bitmap.copy(PREFERRED_CONFIG, false);
        } else if (str.contains("_12.5_")) {
            LruCache<String, Bitmap> tileCache2 = tileCache;
            synchronized (tileCache2) {
                Bitmap cached = tileCache2.get(str);
                // A recycled bitmap counts as missing and is decoded again; a failed decode is not
                // cached.
                if (cached == null || cached.isRecycled()) {
                    cached = decodeTile(str);
                    if (cached != null) {
                        tileCache2.put(str, cached);
                    }
                }
                copy = cached == null ? null : cached.copy(PREFERRED_CONFIG, false);
            }
        } else {
            copy = decodeTile(str);
        }
        return new BitmapTextureHolder(copy, true);
    }
}
