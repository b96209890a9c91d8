/*
 * Converts WarningOverviewDto to and from JSON with Moshi, handing each property to a child
 * adapter built once from the Moshi instance passed in. fromJson matches keys against options by
 * index and reads each value with its child adapter. It rejects JSON null for non-null properties
 * and records in a bit mask which defaulted properties appeared. If all of them appeared, the
 * primary constructor is called; otherwise a synthetic constructor found by reflection and cached
 * in constructorRef applies the Kotlin defaults. toJson writes all eighteen properties in a fixed
 * order.
 */
package ch.admin.meteoswiss.v3.home.model

import ch.admin.meteoswiss.net.model.WaldbrandTeaser
import ch.admin.meteoswiss.shared.map.EarthquakePoint
import ch.admin.meteoswiss.shared.map.WarningOverviewEntry
import java.lang.reflect.Constructor
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

/**
 * JsonAdapter for [WarningOverviewDto].
 */
class WarningOverviewDtoJsonAdapter(moshi: Moshi) : JsonAdapter<WarningOverviewDto>() {

    /**
     * Holds the synthetic defaults constructor after its first reflective lookup, so later
     * fromJson calls that lack a defaulted property skip getDeclaredConstructor; being volatile, a
     * value stored by one thread is visible to others.
     */
    @Volatile
    private var constructorRef: Constructor<WarningOverviewDto>? = null

    /**
     * selectName returns a key's position in this list, so the order here must match the branch
     * numbers in fromJson; a key not listed yields -1.
     */
    private val options = JsonReader.Options.of(
        "maxForRegion",
        "maxForForestRegion",
        "maxForHydroRegion",
        "maxForRiverHydroRegion",
        "maxForLakeHydroRegion",
        "maxForType",
        "maxLevelAirport",
        "maxLevelLake",
        "hasSommerBulletin",
        "waldbrandTeaser",
        "earthQuakePoints",
        "geojsonLakesAndAirports",
        "geojsonDrought",
        "geojsonForestFires",
        "geojsonSevereWeather",
        "geojsonEarthquakes",
        "geojsonFloods",
        "geojsonAvalanches",
    )

    /**
     * One adapter serves all five nested region maps because they share one type; the field name
     * passed last only describes the lookup and does not tie the adapter to that field.
     */
    private val hashMapOfIntHashMapOfIntWarningOverviewEntryAdapter =
        moshi.adapter<HashMap<Int, HashMap<Int, WarningOverviewEntry>>>(
            Types.newParameterizedType(
                HashMap::class.java,
                Int::class.javaObjectType,
                Types.newParameterizedType(
                    HashMap::class.java,
                    Int::class.javaObjectType,
                    WarningOverviewEntry::class.java,
                ),
            ), emptySet(), "maxForRegion",
        )

    /**
     * maxForType is read as a plain List and earthquake points as an ArrayList, matching the
     * parameter types that getDeclaredConstructor looks up in fromJson.
     */
    private val listOfWarningForTypeDtoAdapter =
        moshi.adapter<List<WarningForTypeDto>>(
            Types.newParameterizedType(List::class.java, WarningForTypeDto::class.java),
            emptySet(), "maxForType",
        )

    /**
     * Shared by maxLevelAirport and maxLevelLake.
     */
    private val intAdapter = moshi.adapter<Int>(Int::class.java, emptySet(), "maxLevelAirport")

    private val booleanAdapter = moshi.adapter<Boolean>(Boolean::class.java, emptySet(), "hasSommerBulletin")

    /**
     * No null check follows reads through this adapter, so whatever it returns, including null, is
     * passed to the constructor.
     */
    private val nullableMapOfStringWaldbrandTeaserAdapter =
        moshi.adapter<Map<String, WaldbrandTeaser>>(
            Types.newParameterizedType(Map::class.java, String::class.java, WaldbrandTeaser::class.java),
            emptySet(), "waldbrandTeaser",
        )

    private val arrayListOfEarthquakePointAdapter =
        moshi.adapter<ArrayList<EarthquakePoint>>(
            Types.newParameterizedType(ArrayList::class.java, EarthquakePoint::class.java),
            emptySet(), "earthQuakePoints",
        )

    /**
     * Shared by all seven geojson properties; like the teaser map, its results are stored without
     * a null check.
     */
    private val nullableStringAdapter =
        moshi.adapter<String>(String::class.java, emptySet(), "geojsonLakesAndAirports")

    /**
     * Fixed label with no property values in it.
     */
    override fun toString(): String = buildString(40) { append("GeneratedJsonAdapter(WarningOverviewDto)") }

    override fun fromJson(reader: JsonReader): WarningOverviewDto {
        var maxForRegion: HashMap<Int, HashMap<Int, WarningOverviewEntry>>? = null
        var maxForForestRegion: HashMap<Int, HashMap<Int, WarningOverviewEntry>>? = null
        var maxForHydroRegion: HashMap<Int, HashMap<Int, WarningOverviewEntry>>? = null
        var maxForRiverHydroRegion: HashMap<Int, HashMap<Int, WarningOverviewEntry>>? = null
        var maxForLakeHydroRegion: HashMap<Int, HashMap<Int, WarningOverviewEntry>>? = null
        var maxForType: List<WarningForTypeDto>? = null
        // These three primitives start at 0 or false rather than null so the synthetic constructor
        // receives a non-null primitive; while their mask bit stays set, that constructor applies
        // the declared default instead.
        var maxLevelAirport: Int? = 0
        var maxLevelLake: Int? = 0
        var hasSommerBulletin: Boolean? = false
        var waldbrandTeaser: Map<String, WaldbrandTeaser>? = null
        var earthQuakePoints: ArrayList<EarthquakePoint>? = null
        var geojsonLakesAndAirports: String? = null
        var geojsonDrought: String? = null
        var geojsonForestFires: String? = null
        var geojsonSevereWeather: String? = null
        var geojsonEarthquakes: String? = null
        var geojsonFloods: String? = null
        var geojsonAvalanches: String? = null

        // Each cleared bit marks a field with a default value that was present in the JSON.
        var mask = -1
        reader.beginObject()
        // Keys may come in any order; a key seen twice overwrites the earlier value and clears the
        // same bit again, which changes nothing.
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    maxForRegion = hashMapOfIntHashMapOfIntWarningOverviewEntryAdapter.fromJson(reader)
                    // The null check runs before the mask update, so a JSON null throws instead of
                    // counting as present; every property with a bit follows this pattern.
                    maxForRegion ?: throw Util.unexpectedNull("maxForRegion", "maxForRegion", reader)
                    mask = mask and 0x1.inv()
                }
                1 -> {
                    maxForForestRegion = hashMapOfIntHashMapOfIntWarningOverviewEntryAdapter.fromJson(reader)
                    maxForForestRegion
                        ?: throw Util.unexpectedNull("maxForForestRegion", "maxForForestRegion", reader)
                    mask = mask and 0x2.inv()
                }
                2 -> {
                    maxForHydroRegion = hashMapOfIntHashMapOfIntWarningOverviewEntryAdapter.fromJson(reader)
                    maxForHydroRegion
                        ?: throw Util.unexpectedNull("maxForHydroRegion", "maxForHydroRegion", reader)
                    mask = mask and 0x4.inv()
                }
                3 -> {
                    maxForRiverHydroRegion = hashMapOfIntHashMapOfIntWarningOverviewEntryAdapter.fromJson(reader)
                    maxForRiverHydroRegion
                        ?: throw Util.unexpectedNull("maxForRiverHydroRegion", "maxForRiverHydroRegion", reader)
                    mask = mask and 0x8.inv()
                }
                4 -> {
                    maxForLakeHydroRegion = hashMapOfIntHashMapOfIntWarningOverviewEntryAdapter.fromJson(reader)
                    maxForLakeHydroRegion
                        ?: throw Util.unexpectedNull("maxForLakeHydroRegion", "maxForLakeHydroRegion", reader)
                    mask = mask and 0x10.inv()
                }
                5 -> {
                    // maxForType gets no mask bit because it has no default, so its absence is
                    // caught only at construction by missingProperty.
                    maxForType = listOfWarningForTypeDtoAdapter.fromJson(reader)
                    maxForType ?: throw Util.unexpectedNull("maxForType", "maxForType", reader)
                }
                6 -> {
                    maxLevelAirport = intAdapter.fromJson(reader)
                    maxLevelAirport ?: throw Util.unexpectedNull("maxLevelAirport", "maxLevelAirport", reader)
                    mask = mask and 0x40.inv()
                }
                7 -> {
                    maxLevelLake = intAdapter.fromJson(reader)
                    maxLevelLake ?: throw Util.unexpectedNull("maxLevelLake", "maxLevelLake", reader)
                    mask = mask and 0x80.inv()
                }
                8 -> {
                    hasSommerBulletin = booleanAdapter.fromJson(reader)
                    hasSommerBulletin ?: throw Util.unexpectedNull(
                        "hasSommerBulletin",
                        "hasSommerBulletin",
                        reader,
                    )
                    mask = mask and 0x100.inv()
                }
                9 -> {
                    waldbrandTeaser = nullableMapOfStringWaldbrandTeaserAdapter.fromJson(reader)
                }
                10 -> {
                    earthQuakePoints = arrayListOfEarthquakePointAdapter.fromJson(reader)
                    earthQuakePoints
                        ?: throw Util.unexpectedNull("earthQuakePoints", "earthQuakePoints", reader)
                    mask = mask and 0x400.inv()
                }
                11 -> geojsonLakesAndAirports = nullableStringAdapter.fromJson(reader)
                12 -> geojsonDrought = nullableStringAdapter.fromJson(reader)
                13 -> geojsonForestFires = nullableStringAdapter.fromJson(reader)
                14 -> geojsonSevereWeather = nullableStringAdapter.fromJson(reader)
                15 -> geojsonEarthquakes = nullableStringAdapter.fromJson(reader)
                16 -> geojsonFloods = nullableStringAdapter.fromJson(reader)
                17 -> geojsonAvalanches = nullableStringAdapter.fromJson(reader)
                -1 -> {
                    // Both the name and the value of an unknown key are consumed so the reader
                    // stays positioned on the next key.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // -1504 is -1 with bits 0x1, 0x2, 0x4, 0x8, 0x10, 0x40, 0x80, 0x100 and 0x400 cleared
        // (together 1503); bit 0x20, bit 0x200 and all higher bits are never cleared, so they are
        // part of the expected value. Each cleared bit shows its property was read non-null, which
        // is what the !! calls below rely on. If only hasSommerBulletin is absent, the mask ends
        // at -1504 + 0x100 = -1248 and the synthetic path runs.
        if (mask == -1504) {
            // Every field with a default value was present, so the primary constructor is used.
            return WarningOverviewDto(
                maxForRegion!!,
                maxForForestRegion!!,
                maxForHydroRegion!!,
                maxForRiverHydroRegion!!,
                maxForLakeHydroRegion!!,
                maxForType ?: throw Util.missingProperty("maxForType", "maxForType", reader),
                maxLevelAirport!!,
                maxLevelLake!!,
                hasSommerBulletin!!,
                waldbrandTeaser,
                earthQuakePoints!!,
                geojsonLakesAndAirports,
                geojsonDrought,
                geojsonForestFires,
                geojsonSevereWeather,
                geojsonEarthquakes,
                geojsonFloods,
                geojsonAvalanches,
            )
        }
        // Some defaulted fields are missing; the synthetic constructor fills them in from the mask.
        val localConstructor: Constructor<WarningOverviewDto> = this.constructorRef
            ?: WarningOverviewDto::class.java.getDeclaredConstructor(
                HashMap::class.java,
                HashMap::class.java,
                HashMap::class.java,
                HashMap::class.java,
                HashMap::class.java,
                List::class.java,
                Int::class.java,
                Int::class.java,
                Boolean::class.java,
                Map::class.java,
                ArrayList::class.java,
                String::class.java,
                String::class.java,
                String::class.java,
                String::class.java,
                String::class.java,
                String::class.java,
                String::class.java,
                Int::class.java,
                Util.DEFAULT_CONSTRUCTOR_MARKER,
            ).also { this.constructorRef = it }
        // The looked-up parameter list mirrors the eighteen properties, followed by the Int mask
        // and the default constructor marker, for which null is passed; maxForType is checked
        // again here, so a missing maxForType throws on this path too.
        return localConstructor.newInstance(
            maxForRegion,
            maxForForestRegion,
            maxForHydroRegion,
            maxForRiverHydroRegion,
            maxForLakeHydroRegion,
            maxForType ?: throw Util.missingProperty("maxForType", "maxForType", reader),
            maxLevelAirport,
            maxLevelLake,
            hasSommerBulletin,
            waldbrandTeaser,
            earthQuakePoints,
            geojsonLakesAndAirports,
            geojsonDrought,
            geojsonForestFires,
            geojsonSevereWeather,
            geojsonEarthquakes,
            geojsonFloods,
            geojsonAvalanches,
            mask,
            null,
        )
    }

    /**
     * Writes every property in the same order as options, using the child adapters that fromJson
     * reads with; a null DTO is rejected, so callers needing null support wrap the adapter with
     * nullSafe().
     */
    override fun toJson(writer: JsonWriter, value_: WarningOverviewDto?) {
        if (value_ == null) {
            throw NullPointerException(
                "value_ was null! Wrap in .nullSafe() to write nullable values.",
            )
        }
        writer.beginObject()
        writer.name("maxForRegion")
        hashMapOfIntHashMapOfIntWarningOverviewEntryAdapter.toJson(writer, value_.maxForRegion)
        writer.name("maxForForestRegion")
        hashMapOfIntHashMapOfIntWarningOverviewEntryAdapter.toJson(writer, value_.maxForForestRegion)
        writer.name("maxForHydroRegion")
        hashMapOfIntHashMapOfIntWarningOverviewEntryAdapter.toJson(writer, value_.maxForHydroRegion)
        writer.name("maxForRiverHydroRegion")
        hashMapOfIntHashMapOfIntWarningOverviewEntryAdapter.toJson(writer, value_.maxForRiverHydroRegion)
        writer.name("maxForLakeHydroRegion")
        hashMapOfIntHashMapOfIntWarningOverviewEntryAdapter.toJson(writer, value_.maxForLakeHydroRegion)
        writer.name("maxForType")
        listOfWarningForTypeDtoAdapter.toJson(writer, value_.maxForType)
        writer.name("maxLevelAirport")
        intAdapter.toJson(writer, value_.maxLevelAirport)
        writer.name("maxLevelLake")
        intAdapter.toJson(writer, value_.maxLevelLake)
        writer.name("hasSommerBulletin")
        booleanAdapter.toJson(writer, value_.hasSommerBulletin)
        writer.name("waldbrandTeaser")
        nullableMapOfStringWaldbrandTeaserAdapter.toJson(writer, value_.waldbrandTeaser)
        writer.name("earthQuakePoints")
        arrayListOfEarthquakePointAdapter.toJson(writer, value_.earthQuakePoints)
        writer.name("geojsonLakesAndAirports")
        nullableStringAdapter.toJson(writer, value_.geojsonLakesAndAirports)
        writer.name("geojsonDrought")
        nullableStringAdapter.toJson(writer, value_.geojsonDrought)
        writer.name("geojsonForestFires")
        nullableStringAdapter.toJson(writer, value_.geojsonForestFires)
        writer.name("geojsonSevereWeather")
        nullableStringAdapter.toJson(writer, value_.geojsonSevereWeather)
        writer.name("geojsonEarthquakes")
        nullableStringAdapter.toJson(writer, value_.geojsonEarthquakes)
        writer.name("geojsonFloods")
        nullableStringAdapter.toJson(writer, value_.geojsonFloods)
        writer.name("geojsonAvalanches")
        nullableStringAdapter.toJson(writer, value_.geojsonAvalanches)
        writer.endObject()
    }
}
