/*
 * Converts EarthquakePoint objects to and from JSON objects keyed lat, lon, radius and warnLevel,
 * using one shared Double adapter for the three coordinates and an Int adapter for warnLevel.
 * Every property can be defaulted, so fromJson clears one mask bit for each key it reads. Unless
 * all four keys arrived, it builds the object through a reflected defaults constructor cached in
 * constructorRef. toJson always writes all four keys.
 */
package ch.admin.meteoswiss.shared.map

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

public class EarthquakePointJsonAdapter(moshi: Moshi) : JsonAdapter<EarthquakePoint>() {
    private val options: JsonReader.Options = JsonReader.Options.of("lat", "lon", "radius", "warnLevel")
    
    /**
     * Shared by lat, lon and radius, all primitive doubles.
     */
    private val doubleAdapter: JsonAdapter<Double> = moshi.adapter<Double>(Double::class.javaPrimitiveType!!, emptySet(), "lat")
    
    private val intAdapter: JsonAdapter<Int> = moshi.adapter<Int>(Int::class.javaPrimitiveType!!, emptySet(), "warnLevel")
    
    @Volatile
    private var constructorRef: Constructor<EarthquakePoint>? = null
    
    public override fun fromJson(reader: JsonReader): EarthquakePoint {
        // Zeros only fill slots; the mask decides whether these or the declared defaults end up in
        // the object.
        var lat: Double? = 0.0
        var lon: Double? = 0.0
        var radius: Double? = 0.0
        var warnLevel: Int? = 0
        // A cleared bit marks a defaulted property that was read from JSON
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(this.options))
            {
                -1 ->
                {
                    reader.skipName()
                    reader.skipValue()
                }
                0 ->
                {
                    // An explicit JSON null throws for any key, because none of the properties is
                    // nullable; a duplicated key simply overwrites the earlier value.
                    lat = this.doubleAdapter.fromJson(reader) ?:
                        throw Util.unexpectedNull("lat", "lat", reader)
                    mask0 = mask0 and 0x1.inv()
                }
                1 ->
                {
                    lon = this.doubleAdapter.fromJson(reader) ?:
                        throw Util.unexpectedNull("lon", "lon", reader)
                    mask0 = mask0 and 0x2.inv()
                }
                2 ->
                {
                    radius = this.doubleAdapter.fromJson(reader) ?:
                        throw Util.unexpectedNull("radius", "radius", reader)
                    mask0 = mask0 and 0x4.inv()
                }
                3 ->
                {
                    warnLevel = this.intAdapter.fromJson(reader) ?:
                        throw Util.unexpectedNull("warnLevel", "warnLevel", reader)
                    mask0 = mask0 and 0x8.inv()
                }
            }
        }
        reader.endObject()
        // -16 means bits 0 to 3 are all clear, i.e. every key was read; JSON missing only radius
        // leaves bit 2 set, giving -12, so the defaults path is taken.
        if (mask0 == -16) {
            return EarthquakePoint(
            lat = lat as Double,
            lon = lon as Double,
            radius = radius as Double,
            warnLevel = warnLevel as Int
        )
        }
        // Some defaults are needed, so go through the synthetic defaults constructor
        val localConstructor: Constructor<EarthquakePoint> = this.constructorRef ?: EarthquakePoint::class.java.getDeclaredConstructor(
            Double::class.javaPrimitiveType,
            Double::class.javaPrimitiveType,
            Double::class.javaPrimitiveType,
            Int::class.javaPrimitiveType,
            Int::class.javaPrimitiveType,
            Util.DEFAULT_CONSTRUCTOR_MARKER
        ).also { this.constructorRef = it }
        // Each set bit in mask0 tells the constructor to substitute the declared default for that
        // property; the final null fills the marker parameter.
        return localConstructor.newInstance(
            lat,
            lon,
            radius,
            warnLevel,
            mask0,
            null
        )
    }
    
    public override fun toJson(writer: JsonWriter, value_: EarthquakePoint?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("lat")
        this.doubleAdapter.toJson(writer, value_.lat)
        writer.name("lon")
        this.doubleAdapter.toJson(writer, value_.lon)
        writer.name("radius")
        this.doubleAdapter.toJson(writer, value_.radius)
        writer.name("warnLevel")
        this.intAdapter.toJson(writer, value_.warnLevel)
        writer.endObject()
    }
    
    /**
     * Capacity 37 is the exact length of the result: 21 characters of prefix, 15 of the class name
     * and the closing parenthesis.
     */
    public override fun toString(): String = buildString(37) {
        append("GeneratedJsonAdapter(").append("EarthquakePoint").append(')')
    }
}
