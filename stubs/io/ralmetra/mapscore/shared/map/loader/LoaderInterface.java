// Stand-in for the map SDK's LoaderInterface (native renderer): the app's loaders that the layers
// call with the URLs they need.
package io.ralmetra.mapscore.shared.map.loader;

public abstract class LoaderInterface {
    public abstract DataLoaderResult loadData(String url, String etag);

    public abstract TextureLoaderResult loadTexture(String url, String etag);
}
