// Stand-in for the map SDK's font loader (the Android side of its native text renderer): holds
// the fonts a subclass registers, and reads the font metrics JSON (BMFont layout) they come with.
// Nothing is drawn with them.
package io.ralmetra.mapscore.map.loader

import android.content.Context
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonClass
import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import io.ralmetra.mapscore.shared.graphics.objects.TextureHolderInterface
import io.ralmetra.mapscore.shared.map.loader.FontData

open class FontLoader(context: Context) {
    /** Registered fonts by name. */
    @JvmField
    protected val fonts = HashMap<String, FontEntry>()

    class FontEntry(val texture: TextureHolderInterface, val fontData: FontData)

    @JsonClass(generateAdapter = true)
    data class FontDataJson(
        @JvmField val chars: List<FontGlyphJsonData>,
        @JvmField val pages: List<String>,
        @JvmField val info: FontInfoData,
        @JvmField val common: FontCommonData,
        @JvmField val distanceField: DistanceFieldData,
    )

    @JsonClass(generateAdapter = true)
    data class FontInfoData(
        @JvmField val face: String,
        @JvmField val size: Int,
        val bold: Int,
        val italic: Int,
        val charset: List<String>,
        val unicode: Int,
        val stretchH: Int,
        val aa: Int,
        val padding: List<Int>,
        val spacing: List<Int>,
        val outline: Int,
    )

    data class FontCommonData(@JvmField val lineHeight: Int, @JvmField val base: Int, @JvmField val scaleW: Int)

    data class FontGlyphJsonData(
        val char: String,
        @JvmField val width: Int,
        @JvmField val height: Int,
        @JvmField val xoffset: Int,
        @JvmField val yoffset: Int,
        @JvmField val xadvance: Int,
        @JvmField val x: Int,
        @JvmField val y: Int,
    )

    data class DistanceFieldData(@JvmField val distanceRange: Double)

    companion object {
        @JvmField
        val fontDataAdapter: JsonAdapter<FontDataJson> =
            Moshi.Builder().add(KotlinJsonAdapterFactory()).build().adapter(FontDataJson::class.java)
    }
}
