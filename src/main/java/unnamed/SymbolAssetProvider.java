/*
 * Builds texture atlases for custom vector-layer symbols. Each feature gets a bitmap from the
 * symbol renderer, keyed by identifier. The bitmap sizes are packed into 1024 by 1024 pages, each
 * page is painted onto its own ARGB bitmap, and one asset info per page pairs its UV map with the
 * atlas texture.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;

import io.ralmetra.mapscore.shared.graphics.RectanglePacker;
import io.ralmetra.mapscore.shared.graphics.RectanglePackerPage;
import io.ralmetra.mapscore.shared.graphics.common.RectI;
import io.ralmetra.mapscore.shared.graphics.common.Vec2I;
import io.ralmetra.mapscore.shared.map.layers.tiled.vector.Tiled2dMapVectorAssetInfo;
import io.ralmetra.mapscore.shared.map.layers.tiled.vector.Tiled2dMapVectorLayerSymbolDelegateInterface;
import io.ralmetra.mapscore.shared.map.layers.tiled.vector.VectorLayerFeatureInfo;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;
import kotlin.collections.CollectionsKt;
import kotlin.collections.MapsKt;

public final class SymbolAssetProvider extends Tiled2dMapVectorLayerSymbolDelegateInterface {
  public final SymbolRenderer assetFactory;

  public SymbolAssetProvider( SymbolRenderer assetFactory) {
    this.assetFactory = assetFactory;
  }

  @Override
  public final ArrayList<Tiled2dMapVectorAssetInfo> getCustomAssetsFor( ArrayList<VectorLayerFeatureInfo> features,  String layerIdentifier) {
    // The features list is a collection, so its size sets the map capacity; anything below 16 is
    // raised to 16.
    int capacity = MapsKt.mapCapacity(CollectionsKt.collectionSizeOrDefault(features, 10));
    if (capacity < 16) {
      capacity = 16;
    }

    Map bitmapsById = new LinkedHashMap(capacity);
    Iterator featureIterator = features.iterator();

    Object element;
    while(featureIterator.hasNext()) {
      element = featureIterator.next();

      Object identifier = ((VectorLayerFeatureInfo)element).getIdentifier();
      VectorLayerFeatureInfo info = (VectorLayerFeatureInfo)element;
      // Identifiers are keys, so a repeated identifier keeps only the last bitmap.
      bitmapsById.put(identifier, assetFactory.createSymbolBitmap(info, layerIdentifier));
    }

    Map assetInfos = bitmapsById;
    RectanglePacker.Companion rectPackerCompanion = RectanglePacker.Companion;
    int sizesCapacity = MapsKt.mapCapacity(assetInfos.size());
    Map sizes = new LinkedHashMap(sizesCapacity);
    Iterator entryIterator = ((Iterable)assetInfos.entrySet()).iterator();

    // missing bitmaps still get a 1x1 slot in the atlas
    while(entryIterator.hasNext()) {
      Map.Entry entry = (Map.Entry)entryIterator.next();
      Object entryKey = entry.getKey();
      // The identifier must be a String; any other key fails this cast.
      String entryIdentifier = (String) entry.getKey();
      Bitmap bitmap = (Bitmap) entry.getValue();
      sizes.put(entryKey, new Vec2I(bitmap != null ? bitmap.getWidth() : 1, bitmap != null ? bitmap.getHeight() : 1));
    }
    // Sizes are copied into a HashMap for packing, and the bitmaps are fetched later from the
    // ordered map by the same keys.
    Iterable rectPackerPages = rectPackerCompanion.pack(new HashMap(sizes), new Vec2I(1024, 1024), 1);
    Collection assetList = new ArrayList(CollectionsKt.collectionSizeOrDefault(rectPackerPages, 10));

    for(Iterator pageIterator = rectPackerPages.iterator(); pageIterator.hasNext(); ) {
      RectanglePackerPage page = (RectanglePackerPage)pageIterator.next();
      Bitmap atlas = Bitmap.createBitmap(1024, 1024, Bitmap.Config.ARGB_8888);
      Canvas canvas = new Canvas(atlas);
      Iterator uvIterator = page.getUvs().entrySet().iterator();

      while(uvIterator.hasNext()) {
        Map.Entry uvEntry = (Map.Entry)uvIterator.next();
        Object key = uvEntry.getKey();
        RectI uv = (RectI)uvEntry.getValue();
        Bitmap bitmap = (Bitmap)assetInfos.get(key);
        // Features with no bitmap keep their packed slot, but nothing is drawn there, so it stays
        // transparent.
        if (bitmap != null) {
          int width = bitmap.getWidth();
          int height = bitmap.getHeight();
          Rect source = new Rect(0, 0, width, height);
          int left = uv.getX();
          int top = uv.getY();
          int right = uv.getX();
          int uvWidth = uv.getWidth();
          right += uvWidth;
          int bottom = uv.getY();
          int uvHeight = uv.getHeight();
          bottom += uvHeight;
          // For a uv at x 10, y 20, width 30 and height 40, the target is Rect(10, 20, 40, 60),
          // and the whole bitmap is drawn into it.
          Rect target = new Rect(left, top, right, bottom);
          canvas.drawBitmap(bitmap, source, target, null);
        }
      }

      // The same UV map that placed the drawing is handed on, so texture coordinates and painted
      // pixels agree.
      assetList.add(new Tiled2dMapVectorAssetInfo(page.getUvs(), new BitmapTextureHolder(atlas)));
    }

    return new ArrayList(assetList);
  }
}
