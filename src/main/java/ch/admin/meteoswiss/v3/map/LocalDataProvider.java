/*
 * Supplies a vector map layer from local data. Style JSON, sprite images and sprite JSON are read
 * from app assets under a base path built from the layer key. GeoJSON comes either from the
 * favorites list or from text stored in the key. Only the two full constructors set
 * layerSpecification and favorites, and every path that reads either one throws if it was left
 * unset. Each async loader creates a Promise, launches a coroutine on Dispatchers.IO in the
 * supplied scope and returns the future at once, and the coroutine completes that promise later.
 */
package ch.admin.meteoswiss.v3.map;

import kotlin.text.StringsKt;

import android.content.Context;
import android.util.Log;

import com.snapchat.djinni.Future;
import com.snapchat.djinni.Promise;

import io.ralmetra.mapscore.shared.map.layers.tiled.vector.Tiled2dMapVectorLayerLocalDataProviderInterface;
import io.ralmetra.mapscore.shared.map.loader.DataLoaderResult;
import io.ralmetra.mapscore.shared.map.loader.TextureLoaderResult;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.List;

import kotlin.text.Charsets;
import unnamed.ChartPoint;
import unnamed.ContextUtils;
import kotlinx.coroutines.CoroutineScope;
import kotlin.collections.EmptyList;
import unnamed.MapLayerType;
import unnamed.MapSettings;
import kotlin.jvm.internal.Intrinsics;
import unnamed.ScreenRoute;
import unnamed.StringFormatter;
import kotlin.NoWhenBranchMatchedException;
import kotlin.io.TextStreamsKt;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;

public final class LocalDataProvider extends Tiled2dMapVectorLayerLocalDataProviderInterface {
    public static final int INITIAL_INDEX = 0;

    public static final class SpriteScale {
        /**
         * Scales 2 and 3 get a suffix built from "@", the scale and "x". Scale 1, scales of 4 and
         * above, zero and negatives all get an empty string and so read the unsuffixed sprite
         * files.
         */
        public static final String scaleSuffix(int scale) {
            if (2 <= scale && scale < 4) {
                return StringFormatter.format("@", scale, "x");
            }
            return "";
        }
    }

    public final Context appContext;
    /**
     * Which full constructor ran decides whether this is a background key or a GeoJSON key, and
     * that choice fixes the shape of the asset path.
     */
    public MapLayerKey layerSpecification;
    /**
     * Read only for the "favorites" GeoJSON source. The GeoJSON-key constructor sets it to an
     * empty list, so that source yields an empty collection.
     */
    public List<ChartPoint> favorites;
    public boolean darkMode;
    public final CoroutineScope coroutineScope;

    public LocalDataProvider(Context context, CoroutineScope coroutineScope, MapSettings spec, ScreenRoute route, List<ChartPoint> favorites) {
        this(context, coroutineScope);
        this.layerSpecification = new MapLayerKey.BackgroundLayerKey(spec, route);
        // Dark styles are used only when both the context and the settings ask for them. The flag
        // is fixed at construction and does not follow later theme changes.
        this.darkMode = ContextUtils.isDarkTheme(context) && spec.darkMode;
        this.favorites = favorites;
    }

    public LocalDataProvider(Context context, CoroutineScope coroutineScope, MapLayerType spec, ScreenRoute route, String geoJson) {
        this(context, coroutineScope);
        this.layerSpecification = new MapLayerKey.GeoJsonLayerKey(spec, route, geoJson);
        this.darkMode = ContextUtils.isDarkTheme(context) && spec.darkMode;
        this.favorites = EmptyList.INSTANCE;
    }

    /**
     * Leaves layerSpecification and favorites unset, so only the two constructors above produce a
     * usable provider.
     */
    public LocalDataProvider(Context context, CoroutineScope coroutineScope) {
        super();
        this.appContext = context;
        this.coroutineScope = coroutineScope;
    }

    /**
     * Builds the asset directory that every loader uses. For a background key, the layer name and
     * type suffix are joined with no separator, so name L and suffix S give "map/styles/LS". For a
     * GeoJSON key, the layer name and type route are joined by a slash. In dark mode "-dark" is
     * appended in both cases.
     */
    public final String getStyleBasePath() {
        MapLayerKey mapLayerKey = this.layerSpecification;
        if (mapLayerKey == null) {
            Intrinsics.throwUninitializedPropertyAccessException("layerSpecification");
            throw null;
        }
        if (mapLayerKey instanceof MapLayerKey.BackgroundLayerKey) {
            MapLayerKey.BackgroundLayerKey backgroundLayerKey = (MapLayerKey.BackgroundLayerKey) mapLayerKey;
            return "map/styles/" + backgroundLayerKey.layer.name + backgroundLayerKey.type.suffix + (this.darkMode ? "-dark" : "");
        } else {
            if (!(mapLayerKey instanceof MapLayerKey.GeoJsonLayerKey)) {
                throw new NoWhenBranchMatchedException();
            }
            MapLayerKey.GeoJsonLayerKey geoJsonLayerKey = (MapLayerKey.GeoJsonLayerKey) mapLayerKey;
            return "map/styles/" + geoJsonLayerKey.layer.name + "/" + geoJsonLayerKey.type.route + (this.darkMode ? "-dark" : "");
        }
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!LocalDataProvider.class.equals(obj != null ? obj.getClass() : null)) {
            return false;
        }
        LocalDataProvider localDataProvider = (LocalDataProvider) obj;
        MapLayerKey mapLayerKey = this.layerSpecification;
        if (mapLayerKey == null) {
            Intrinsics.throwUninitializedPropertyAccessException("layerSpecification");
            throw null;
        }
        MapLayerKey mapLayerKey2 = localDataProvider.layerSpecification;
        if (mapLayerKey2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("layerSpecification");
            throw null;
        }
        if (!Intrinsics.areEqual(mapLayerKey, mapLayerKey2)) {
            return false;
        }
        List<ChartPoint> list = this.favorites;
        if (list == null) {
            Intrinsics.throwUninitializedPropertyAccessException("favorites");
            throw null;
        }
        List<ChartPoint> list2 = localDataProvider.favorites;
        if (list2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("favorites");
            throw null;
        }
        if (!Intrinsics.areEqual(list, list2)) {
            return false;
        }
        return this.darkMode == localDataProvider.darkMode;
    }

    @Override
    public final String getStyleJson() {
        // Reads the style from the base path plus "/style.json" as UTF-8 text through an
        // 8192-character buffer.
        String concat = getStyleBasePath().concat("/style.json");

        String readText;
        try {
            InputStream inputStream = appContext.getAssets().open(concat);
            InputStreamReader inputStreamReader = new InputStreamReader(inputStream, Charsets.UTF_8);
            readText = TextStreamsKt.readText(new BufferedReader(inputStreamReader, 8192));
            inputStream.close();
            // The bundled styles reference test hosts; point them at production
            return StringsKt.replace(StringsKt.replace(readText, "https://app-test-static.weather-app.example/map/", "https://app-prod-static.weather-app.example/map/", false), "https://app-test-static-crowd.weather-app.example/v16/", "https://app-prod-static-crowd.weather-app.example/v16/", false);
        } catch (IOException e) {
            // A missing or unreadable asset is logged and reported as a null style.
            Log.e("ch.admin.meteoswiss.v3.map.b", e.getLocalizedMessage(), e);
            return null;
        }
    }

    @Override
    public final Future<DataLoaderResult> loadGeojson(String sourceName, String url) {
        Promise<DataLoaderResult> promise = new Promise<>();

        Dispatchers app = Dispatchers.INSTANCE;
        // Loading runs on the IO dispatcher because asset reads block.
        CoroutineDispatcher dispatcherType = Dispatchers.getIO();

        BuildersKt.launch(coroutineScope, dispatcherType, CoroutineStart.DEFAULT, new GeoJsonLoadCoroutine(sourceName, this, promise, null));
        Future<DataLoaderResult> future = promise.getFuture();
        return future;
    }

    @Override
    public final Future<TextureLoaderResult> loadSpriteAsync(String spriteId, String url, int scale) {
        Promise<TextureLoaderResult> promise = new Promise<>();

        Dispatchers app = Dispatchers.INSTANCE;
        CoroutineDispatcher dispatcherType = Dispatchers.getIO();

        BuildersKt.launch(coroutineScope, dispatcherType, CoroutineStart.DEFAULT, new SpriteLoadCoroutine(this, scale, promise, null));
        Future<TextureLoaderResult> future = promise.getFuture();
        return future;
    }

    @Override
    public final Future<DataLoaderResult> loadSpriteJsonAsync(String spriteId, String url, int scale) {
        Promise<DataLoaderResult> promise = new Promise<>();

        Dispatchers app = Dispatchers.INSTANCE;
        CoroutineDispatcher dispatcherType = Dispatchers.getIO();

        BuildersKt.launch(coroutineScope, dispatcherType, CoroutineStart.DEFAULT, new SpriteJsonLoadCoroutine(this, scale, promise, null));
        return promise.getFuture();
    }
}
