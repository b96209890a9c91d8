/*
 * Converts CurrentWeatherData to and from a JSON object with Moshi, one key per property. The init
 * block builds a table of key names and looks up four shared value adapters (Float, Int, Long and
 * CurrentWeatherTimestampValue) from the Moshi instance. fromJson maps each key to its index in
 * that table and hands the value to the adapter for that type. toJson walks the properties in a
 * fixed order and writes each name followed by its value. The order of the key table, the when
 * branches in fromJson and the property list must stay in step, or values land in the wrong
 * property.
 */
package ch.admin.meteoswiss.shared.map

import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.JsonAdapter

/**
 * The Moshi instance is used only during construction to look up the value adapters. After that
 * every field is a read-only val, so each fromJson or toJson call works only on its own reader or
 * writer and local variables.
 */
class CurrentWeatherDataJsonAdapter(moshi: Moshi) : JsonAdapter<CurrentWeatherData>() {
    /**
     * Key table built once in init. selectName returns the position of a matched key in this list,
     * so position 0 is temperature and position 38 is foehnTime, matching the when branches in
     * fromJson.
     */
    private val options: JsonReader.Options
    /**
     * Shared by every Float property. It is looked up by the boxed Float class, so it reads and
     * writes JSON null instead of requiring a number.
     */
    private val nullableFloatAdapter: JsonAdapter<Float?>
    private val nullableIntAdapter: JsonAdapter<Int?>
    /**
     * Reads and writes the nested value and timestamp objects. It is whatever adapter the Moshi
     * instance has registered for CurrentWeatherTimestampValue.
     */
    private val nullableCurrentWeatherTimestampValueAdapter: JsonAdapter<CurrentWeatherTimestampValue?>
    private val nullableLongAdapter: JsonAdapter<Long?>
    override fun toString(): String {
        return "GeneratedJsonAdapter(CurrentWeatherData)"
    }

    /**
     * Every property starts as null and is overwritten only when its key appears, so a missing key
     * and an explicit JSON null both leave the property null. If a key appears twice, the later
     * value wins because each occurrence reassigns the local. Example: {"temperature": 4.5,
     * "humidity": 80} yields temperature 4.5, humidity 80 and the other 37 properties null.
     */
    override fun fromJson(reader: JsonReader): CurrentWeatherData {
        var temperature: Float? = null
        var sunshine: Int? = null
        var precipitation: Float? = null
        var windSpeed: Float? = null
        var windDirection: Int? = null
        var windGust: Float? = null
        var humidity: Int? = null
        var pressureStation: Float? = null
        var pressureSea: Float? = null
        var pressureStandard: Float? = null
        var foehn: Int? = null
        var snowTotal: Int? = null
        var snowNew: Int? = null
        var dewPoint: Float? = null
        var snow2D: Float? = null
        var snow3D: Float? = null
        var temperatureMin: CurrentWeatherTimestampValue? = null
        var temperatureMax: CurrentWeatherTimestampValue? = null
        var sunshineTotal: Int? = null
        var sunshineYesterday: Int? = null
        var autoSnow: Float? = null
        var globalStrahlung: Float? = null
        var globalStrahlungYesterday: Float? = null
        var precipitationTotal: Float? = null
        var precipitation1H: Float? = null
        var precipitationYesterday: Float? = null
        var precipitation24H: Float? = null
        var precipitation48H: Float? = null
        var precipitation72H: Float? = null
        var pressureDifference3H: Float? = null
        var pressure850: Float? = null
        var pressure700: Float? = null
        var windGustMax: CurrentWeatherTimestampValue? = null
        var windSpeed1H: Float? = null
        var dewPointMax: CurrentWeatherTimestampValue? = null
        var dewPointMin: CurrentWeatherTimestampValue? = null
        var smnTime: Long? = null
        var snowTime: Long? = null
        var foehnTime: Long? = null
        // beginObject throws if the next token is not the start of an object, for example when the
        // payload is a JSON array.
        reader.beginObject()
        while (reader.hasNext()) {
            // selectName consumes the key and returns its index when the key is in options. For an
            // unknown key it returns -1 without consuming it, so that branch must skip the name
            // and then its value to stay aligned on the next key.
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                // Each branch delegates to the adapter for the property's type. A value of the
                // wrong JSON kind, such as an object where a number is expected, makes that
                // adapter throw and aborts reading the whole object.
                0 -> temperature = nullableFloatAdapter.fromJson(reader)
                1 -> sunshine = nullableIntAdapter.fromJson(reader)
                2 -> precipitation = nullableFloatAdapter.fromJson(reader)
                3 -> windSpeed = nullableFloatAdapter.fromJson(reader)
                4 -> windDirection = nullableIntAdapter.fromJson(reader)
                5 -> windGust = nullableFloatAdapter.fromJson(reader)
                6 -> humidity = nullableIntAdapter.fromJson(reader)
                7 -> pressureStation = nullableFloatAdapter.fromJson(reader)
                8 -> pressureSea = nullableFloatAdapter.fromJson(reader)
                9 -> pressureStandard = nullableFloatAdapter.fromJson(reader)
                10 -> foehn = nullableIntAdapter.fromJson(reader)
                11 -> snowTotal = nullableIntAdapter.fromJson(reader)
                12 -> snowNew = nullableIntAdapter.fromJson(reader)
                13 -> dewPoint = nullableFloatAdapter.fromJson(reader)
                14 -> snow2D = nullableFloatAdapter.fromJson(reader)
                15 -> snow3D = nullableFloatAdapter.fromJson(reader)
                // The nested adapter consumes the entire sub-object before control returns to this
                // loop.
                16 -> temperatureMin = nullableCurrentWeatherTimestampValueAdapter.fromJson(reader)
                17 -> temperatureMax = nullableCurrentWeatherTimestampValueAdapter.fromJson(reader)
                18 -> sunshineTotal = nullableIntAdapter.fromJson(reader)
                19 -> sunshineYesterday = nullableIntAdapter.fromJson(reader)
                20 -> autoSnow = nullableFloatAdapter.fromJson(reader)
                21 -> globalStrahlung = nullableFloatAdapter.fromJson(reader)
                22 -> globalStrahlungYesterday = nullableFloatAdapter.fromJson(reader)
                23 -> precipitationTotal = nullableFloatAdapter.fromJson(reader)
                24 -> precipitation1H = nullableFloatAdapter.fromJson(reader)
                25 -> precipitationYesterday = nullableFloatAdapter.fromJson(reader)
                26 -> precipitation24H = nullableFloatAdapter.fromJson(reader)
                27 -> precipitation48H = nullableFloatAdapter.fromJson(reader)
                28 -> precipitation72H = nullableFloatAdapter.fromJson(reader)
                29 -> pressureDifference3H = nullableFloatAdapter.fromJson(reader)
                30 -> pressure850 = nullableFloatAdapter.fromJson(reader)
                31 -> pressure700 = nullableFloatAdapter.fromJson(reader)
                32 -> windGustMax = nullableCurrentWeatherTimestampValueAdapter.fromJson(reader)
                33 -> windSpeed1H = nullableFloatAdapter.fromJson(reader)
                34 -> dewPointMax = nullableCurrentWeatherTimestampValueAdapter.fromJson(reader)
                35 -> dewPointMin = nullableCurrentWeatherTimestampValueAdapter.fromJson(reader)
                // The three time fields are read as Long, so values above Int.MAX_VALUE
                // (2147483647) are accepted.
                36 -> smnTime = nullableLongAdapter.fromJson(reader)
                37 -> snowTime = nullableLongAdapter.fromJson(reader)
                38 -> foehnTime = nullableLongAdapter.fromJson(reader)
            }
        }
        // After the loop hasNext is false, so this only consumes the closing brace of the object.
        reader.endObject()
        // Named arguments tie each local to its parameter, so the order here does not matter,
        // unlike the order of the options table.
        return CurrentWeatherData(
            temperature = temperature,
            sunshine = sunshine,
            precipitation = precipitation,
            windSpeed = windSpeed,
            windDirection = windDirection,
            windGust = windGust,
            humidity = humidity,
            pressureStation = pressureStation,
            pressureSea = pressureSea,
            pressureStandard = pressureStandard,
            foehn = foehn,
            snowTotal = snowTotal,
            snowNew = snowNew,
            dewPoint = dewPoint,
            snow2D = snow2D,
            snow3D = snow3D,
            temperatureMin = temperatureMin,
            temperatureMax = temperatureMax,
            sunshineTotal = sunshineTotal,
            sunshineYesterday = sunshineYesterday,
            autoSnow = autoSnow,
            globalStrahlung = globalStrahlung,
            globalStrahlungYesterday = globalStrahlungYesterday,
            precipitationTotal = precipitationTotal,
            precipitation1H = precipitation1H,
            precipitationYesterday = precipitationYesterday,
            precipitation24H = precipitation24H,
            precipitation48H = precipitation48H,
            precipitation72H = precipitation72H,
            pressureDifference3H = pressureDifference3H,
            pressure850 = pressure850,
            pressure700 = pressure700,
            windGustMax = windGustMax,
            windSpeed1H = windSpeed1H,
            dewPointMax = dewPointMax,
            dewPointMin = dewPointMin,
            smnTime = smnTime,
            snowTime = snowTime,
            foehnTime = foehnTime
        )
    }

    /**
     * Writes all 39 properties in a fixed order as one object. A null property is passed to its
     * nullable adapter as JSON null, and the writer keeps or drops it together with its name
     * depending on the writer's serializeNulls setting.
     */
    override fun toJson(writer: JsonWriter, value_: CurrentWeatherData?) {
        if (value_ == null) {
            // A null top-level value is rejected rather than written as JSON null. Callers that
            // need null support wrap this adapter with nullSafe(), as the message says.
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("temperature")
        nullableFloatAdapter.toJson(writer, value_.temperature)
        writer.name("sunshine")
        nullableIntAdapter.toJson(writer, value_.sunshine)
        writer.name("precipitation")
        nullableFloatAdapter.toJson(writer, value_.precipitation)
        writer.name("windSpeed")
        nullableFloatAdapter.toJson(writer, value_.windSpeed)
        writer.name("windDirection")
        nullableIntAdapter.toJson(writer, value_.windDirection)
        writer.name("windGust")
        nullableFloatAdapter.toJson(writer, value_.windGust)
        writer.name("humidity")
        nullableIntAdapter.toJson(writer, value_.humidity)
        writer.name("pressureStation")
        nullableFloatAdapter.toJson(writer, value_.pressureStation)
        writer.name("pressureSea")
        nullableFloatAdapter.toJson(writer, value_.pressureSea)
        writer.name("pressureStandard")
        nullableFloatAdapter.toJson(writer, value_.pressureStandard)
        writer.name("foehn")
        nullableIntAdapter.toJson(writer, value_.foehn)
        writer.name("snowTotal")
        nullableIntAdapter.toJson(writer, value_.snowTotal)
        writer.name("snowNew")
        nullableIntAdapter.toJson(writer, value_.snowNew)
        writer.name("dewPoint")
        nullableFloatAdapter.toJson(writer, value_.dewPoint)
        writer.name("snow2D")
        nullableFloatAdapter.toJson(writer, value_.snow2D)
        writer.name("snow3D")
        nullableFloatAdapter.toJson(writer, value_.snow3D)
        writer.name("temperatureMin")
        nullableCurrentWeatherTimestampValueAdapter.toJson(writer, value_.temperatureMin)
        writer.name("temperatureMax")
        nullableCurrentWeatherTimestampValueAdapter.toJson(writer, value_.temperatureMax)
        writer.name("sunshineTotal")
        nullableIntAdapter.toJson(writer, value_.sunshineTotal)
        writer.name("sunshineYesterday")
        nullableIntAdapter.toJson(writer, value_.sunshineYesterday)
        writer.name("autoSnow")
        nullableFloatAdapter.toJson(writer, value_.autoSnow)
        writer.name("globalStrahlung")
        nullableFloatAdapter.toJson(writer, value_.globalStrahlung)
        writer.name("globalStrahlungYesterday")
        nullableFloatAdapter.toJson(writer, value_.globalStrahlungYesterday)
        writer.name("precipitationTotal")
        nullableFloatAdapter.toJson(writer, value_.precipitationTotal)
        writer.name("precipitation1H")
        nullableFloatAdapter.toJson(writer, value_.precipitation1H)
        writer.name("precipitationYesterday")
        nullableFloatAdapter.toJson(writer, value_.precipitationYesterday)
        writer.name("precipitation24H")
        nullableFloatAdapter.toJson(writer, value_.precipitation24H)
        writer.name("precipitation48H")
        nullableFloatAdapter.toJson(writer, value_.precipitation48H)
        writer.name("precipitation72H")
        nullableFloatAdapter.toJson(writer, value_.precipitation72H)
        writer.name("pressureDifference3H")
        nullableFloatAdapter.toJson(writer, value_.pressureDifference3H)
        writer.name("pressure850")
        nullableFloatAdapter.toJson(writer, value_.pressure850)
        writer.name("pressure700")
        nullableFloatAdapter.toJson(writer, value_.pressure700)
        writer.name("windGustMax")
        nullableCurrentWeatherTimestampValueAdapter.toJson(writer, value_.windGustMax)
        writer.name("windSpeed1H")
        nullableFloatAdapter.toJson(writer, value_.windSpeed1H)
        writer.name("dewPointMax")
        nullableCurrentWeatherTimestampValueAdapter.toJson(writer, value_.dewPointMax)
        writer.name("dewPointMin")
        nullableCurrentWeatherTimestampValueAdapter.toJson(writer, value_.dewPointMin)
        writer.name("smnTime")
        nullableLongAdapter.toJson(writer, value_.smnTime)
        writer.name("snowTime")
        nullableLongAdapter.toJson(writer, value_.snowTime)
        writer.name("foehnTime")
        nullableLongAdapter.toJson(writer, value_.foehnTime)
        // Closes the object begun above. Each name call in between is followed by exactly one
        // value write, which JsonWriter requires.
        writer.endObject()
    }

    /**
     * Runs once per adapter instance. It builds the key table and resolves each value adapter, so
     * a failed adapter lookup surfaces when this adapter is constructed rather than during
     * parsing.
     */
    init {
        // The position of each of these 39 names is the index that fromJson switches on. Inserting
        // a name anywhere but at the end shifts every later index.
        val options = JsonReader.Options.of(
            "temperature", "sunshine", "precipitation", "windSpeed", "windDirection",
            "windGust", "humidity", "pressureStation", "pressureSea", "pressureStandard",
            "foehn", "snowTotal", "snowNew", "dewPoint", "snow2D",
            "snow3D", "temperatureMin", "temperatureMax", "sunshineTotal", "sunshineYesterday",
            "autoSnow", "globalStrahlung", "globalStrahlungYesterday", "precipitationTotal", "precipitation1H",
            "precipitationYesterday", "precipitation24H", "precipitation48H", "precipitation72H", "pressureDifference3H",
            "pressure850", "pressure700", "windGustMax", "windSpeed1H", "dewPointMax",
            "dewPointMin", "smnTime", "snowTime", "foehnTime"
        )
        this.options = options
        // The third argument is a field name that Moshi attaches to this lookup. Only the first
        // Float property is named because this single adapter serves all of them.
        val nullableFloatAdapter: JsonAdapter<Float?> = moshi.adapter(
            Float::class.javaObjectType,
            emptySet(), "temperature"
        )
        this.nullableFloatAdapter = nullableFloatAdapter
        val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(
            Int::class.javaObjectType,
            emptySet(), "sunshine"
        )
        this.nullableIntAdapter = nullableIntAdapter
        // Resolved once here and reused for all five timestamp-value properties.
        val nullableCurrentWeatherTimestampValueAdapter: JsonAdapter<CurrentWeatherTimestampValue?> = moshi.adapter(
            CurrentWeatherTimestampValue::class.java, emptySet(),
            "temperatureMin"
        )
        this.nullableCurrentWeatherTimestampValueAdapter = nullableCurrentWeatherTimestampValueAdapter
        // Looked up by the boxed Long class, like Float and Int above, so smnTime, snowTime and
        // foehnTime accept JSON null.
        val nullableLongAdapter: JsonAdapter<Long?> = moshi.adapter(
            Long::class.javaObjectType,
            emptySet(), "smnTime"
        )
        this.nullableLongAdapter = nullableLongAdapter
    }
}
