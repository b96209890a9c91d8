/*
 * Reads bitmap-font assets. For each base name it parses glyph metrics from a json file with the
 * inherited fontDataAdapter and decodes the matching png atlas. It then builds a FontWrapper and a
 * list of FontGlyph, with sizes divided by the font size and texture coordinates divided by the
 * atlas size. Results go into the inherited fonts map. Any failure, including json that parses to
 * null, leaves the constructor unwrapped through sneakyThrow.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import io.ralmetra.mapscore.map.loader.FontLoader;
import io.ralmetra.mapscore.shared.graphics.common.Quad2dD;
import io.ralmetra.mapscore.shared.graphics.common.Vec2D;
import io.ralmetra.mapscore.shared.map.loader.FontData;
import io.ralmetra.mapscore.shared.map.loader.FontGlyph;
import io.ralmetra.mapscore.shared.map.loader.FontWrapper;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.io.CloseableKt;
import kotlin.io.TextStreamsKt;
import kotlin.text.Charsets;

/**
 * Loads both bundled fonts eagerly in the constructor and registers each in this.fonts under the name
 * read from its json.
 */
public final class AssetFontLoader extends FontLoader {
    public AssetFontLoader(Context context) {
        super(context);
        float density = context.getResources().getDisplayMetrics().density;
        try {
            // Each font comes as a json with the glyph metrics and a png with the glyph atlas
            for (String baseName : CollectionsKt.listOf("fonts/map/NotoSans-Bold", "fonts/map/NotoSans-Regular")) {
                InputStream jsonStream = context.getResources().getAssets().open(baseName + ".json");
                InputStreamReader inputStreamReader = new InputStreamReader(jsonStream, Charsets.UTF_8);
                // 8192 is the reader's buffer size in chars.
                BufferedReader bufferedReader = new BufferedReader(inputStreamReader, 8192);
                String text;
                try {
                    text = TextStreamsKt.readText(bufferedReader);
                } catch (Throwable th) {
                    // A read failure is passed to closeFinally together with the reader, then propagates.
                    try {
                        throw th;
                    } finally {
                        CloseableKt.closeFinally(bufferedReader, th);
                    }
                }
                // On the normal path the reader is closed here, which also closes the json asset
                // stream under it.
                bufferedReader.close();
                InputStream pngStream = context.getResources().getAssets().open(baseName + ".png");
                Bitmap atlasBitmap = BitmapFactory.decodeStream(pngStream);
                pngStream.close();
                FontLoader.FontDataJson fontDataJson = fontDataAdapter.fromJson(text);
                if (fontDataJson == null) {
                    throw new IllegalStateException("Invalid json format for font data!");
                }
                FontLoader.FontCommonData fontCommonData = fontDataJson.common;
                FontLoader.FontInfoData fontInfoData = fontDataJson.info;
                String name = fontInfoData.face;
                // The atlas is treated as square: scaleW alone sets both axes, so an atlas 512
                // wide becomes Vec2D(512, 512).
                double atlasSize = fontCommonData.scaleW;
                double fontSize = fontInfoData.size;
                // Line height and baseline become relative to one unit of font size; for example
                // lineHeight 48 with size 32 gives 1.5.
                FontWrapper fontWrapper = new FontWrapper(name, fontCommonData.lineHeight / fontSize, fontCommonData.base / fontSize, new Vec2D(atlasSize, atlasSize), fontSize, fontDataJson.distanceField.distanceRange);
                Iterable glyphData = fontDataJson.chars;
                // collectionSizeOrDefault presizes the list to the glyph count when chars is a
                // Collection, and to 10 otherwise.
                ArrayList glyphs = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(glyphData, 10));
                for (FontLoader.FontGlyphJsonData fontGlyphData : (Iterable<FontLoader.FontGlyphJsonData>) glyphData) {
                    double x = fontGlyphData.x;
                    double width = fontGlyphData.width;
                    double y = fontGlyphData.y;
                    double height = fontGlyphData.height;
                    // Texture coordinates are normalized to 0..1: a glyph at x 64 with width 32 in
                    // a 256 atlas spans u from 0.25 to 0.375.
                    double u0 = x / atlasSize;
                    double u1 = (x + width) / atlasSize;
                    double v1 = (y + height) / atlasSize;
                    // yoffset is negated, so its sign is flipped relative to the json's y
                    // direction; offsets and advance are scaled by the font size like the glyph
                    // size.
                    Vec2D bearing = new Vec2D(fontGlyphData.xoffset / fontSize, -(double) fontGlyphData.yoffset / fontSize);
                    Vec2D advance = new Vec2D(fontGlyphData.xadvance / fontSize, 0.0d);
                    Vec2D glyphSize = new Vec2D(width / fontSize, height / fontSize);
                    double v0 = y / atlasSize;
                    // The quad starts at (u0, v1), then goes to (u1, v1), (u1, v0) and (u0, v0),
                    // so v1, the larger row value, comes first.
                    glyphs.add(new FontGlyph(fontGlyphData.getChar(), advance, glyphSize, bearing,
                            new Quad2dD(new Vec2D(u0, v1), new Vec2D(u1, v1), new Vec2D(u1, v0), new Vec2D(u0, v0))));
                }
                ArrayList<FontGlyph> glyphList = new ArrayList<>();
                // glyphList is filled from glyphs by toCollection.
                CollectionsKt.toCollection(glyphs, glyphList);
                // The key is the face name from the json, so a later font with the same face
                // replaces the earlier entry.
                this.fonts.put(name,
                        new FontLoader.FontEntry(new BitmapTextureHolder(atlasBitmap), new FontData(fontWrapper, glyphList)));
            }
        } catch (Throwable th) {
            // The original throwable is rethrown as is; the RuntimeException return type only lets
            // this be written as a throw statement.
            throw sneakyThrow(th);
        }
    }

    // Rethrows any throwable without declaring it
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // T is erased at runtime, so the cast never fails and checked exceptions pass through
        // without a wrapper.
        throw (T) thrown;
    }
}
