// Stand-in for the map SDK's symbol delegate (native renderer): the app draws custom symbol assets.
package io.ralmetra.mapscore.shared.map.layers.tiled.vector;

import java.util.ArrayList;

public abstract class Tiled2dMapVectorLayerSymbolDelegateInterface {
    public abstract ArrayList<Tiled2dMapVectorAssetInfo> getCustomAssetsFor(ArrayList<VectorLayerFeatureInfo> featureInfos, String layerIdentifier);
}
