// Stand-in for the map SDK's local data provider (native renderer): the app serves a layer's style,
// sprites and GeoJSON sources itself.
package io.ralmetra.mapscore.shared.map.layers.tiled.vector;

import com.snapchat.djinni.Future;

import io.ralmetra.mapscore.shared.map.loader.DataLoaderResult;
import io.ralmetra.mapscore.shared.map.loader.TextureLoaderResult;

public abstract class Tiled2dMapVectorLayerLocalDataProviderInterface {
    public abstract String getStyleJson();

    public abstract Future<TextureLoaderResult> loadSpriteAsync(String spriteId, String url, int scale);

    public abstract Future<DataLoaderResult> loadSpriteJsonAsync(String spriteId, String url, int scale);

    public abstract Future<DataLoaderResult> loadGeojson(String sourceName, String url);
}
