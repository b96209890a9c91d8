// Stand-in for the map SDK's selection callback (native renderer): the layer tells the app which
// feature or background was clicked.
package io.ralmetra.mapscore.shared.map.layers.tiled.vector;

import io.ralmetra.mapscore.shared.map.coordinates.Coord;

import java.util.ArrayList;

public abstract class Tiled2dMapVectorLayerSelectionCallbackInterface {
    public abstract boolean didSelectFeature(VectorLayerFeatureInfo featureInfo, String layerIdentifier, Coord coord);

    public abstract boolean didMultiSelectLayerFeatures(ArrayList<VectorLayerFeatureInfo> featureInfos, String layerIdentifier, Coord coord);

    public abstract boolean didClickBackgroundConfirmed(Coord coord);
}
