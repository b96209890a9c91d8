/*
 * Holds lookup tables for warning categories, natural hazards, extra map layers and per-language
 * site hosts and paths, plus helpers to resolve a region from a feature collection. findRegion
 * parses the JSON with the shared parser, scans the features array and builds a WarningRegion from
 * the first feature that matches the id and has a usable name. normalizeKey canonicalizes
 * free-form keys, and keyForValue does a reverse lookup from a numeric value to its key in any
 * such map.
 */
package unnamed;

import kotlin.text.StringsKt;

import java.util.Iterator;
import java.util.Locale;
import java.util.Map;
import kotlin.Unit;
import kotlin.collections.MapsKt;
import kotlin.Pair;
import kotlinx.serialization.json.Json;
import kotlinx.serialization.json.JsonArray;
import kotlinx.serialization.json.JsonElement;
import kotlinx.serialization.json.JsonElementKt;
import kotlinx.serialization.json.JsonKt;
import kotlinx.serialization.json.JsonNull;
import kotlinx.serialization.json.JsonObject;
import kotlinx.serialization.json.JsonPrimitive;

public final class WeatherWarnings {

    /**
     * Single shared instance; every member is static, so it carries no state.
     */
    public static final WeatherWarnings INSTANCE = new WeatherWarnings();

    /**
     * Built from Json.Default with an empty builder block, so it keeps the default settings; every
     * findRegion call reuses it.
     */
    public static final Json parser = JsonKt.Json(Json.Default, builder -> {
        return Unit.INSTANCE;
    });

    /**
     * Warning names map to codes 0 to 7, with "all" set apart at -1.
     */
    public static final Map<String, Integer> warningTypes = MapsKt.mapOf(
            new Pair("wind", 0),
            new Pair("thunderstorm", 1),
            new Pair("rain", 2),
            new Pair("snow", 3),
            new Pair("slipperyroads", 4),
            new Pair("frost", 5),
            new Pair("thawing", 6),
            new Pair("heatwave", 7),
            new Pair("all", -1));

    /**
     * Values 8 to 12 do not overlap the codes in warningTypes.
     */
    public static final Map<String, Integer> hazardTypes = MapsKt.mapOf(
            new Pair("forestfire", 10),
            new Pair("avalanches", 8),
            new Pair("earthquake", 9),
            new Pair("flood", 11),
            new Pair("drought", 12));

    /**
     * These values 0 and 1 overlap warningTypes, so a reverse lookup has to use the right map.
     */
    public static final Map<String, Integer> extraTypes = MapsKt.mapOf(
            new Pair("lakes", 0),
            new Pair("airfields", 1));

    /**
     * Keyed by the same four language codes as meteoPaths, so a language present in one is present
     * in both.
     */
    public static final Map<String, String> meteoHosts = MapsKt.mapOf(
            new Pair("en", "www.meteoswiss.admin.ch"),
            new Pair("fr", "www.meteosuisse.admin.ch"),
            new Pair("de", "www.meteoschweiz.admin.ch"),
            new Pair("it", "www.meteosvizzera.admin.ch"));

    public static final Map<String, String> meteoPaths = MapsKt.mapOf(
            new Pair("en", "/services-and-publications/applications/hazards.html"),
            new Pair("fr", "/services-et-publications/applications/dangers.html"),
            new Pair("de", "/service-und-publikationen/applikationen/gefahren.html"),
            new Pair("it", "/servizi-e-pubblicazioni/applicazioni/pericoli.html"));

    // Finds the feature whose properties.regionId equals the given id. The second id comes from
    // properties.warnregionId, else the feature's own id, else the numeric id itself.
    public static WarningRegion findRegion(String regionId, String regionsJson) {
        // The id is trimmed before parsing, so " 42 " matches 42; a non-integer id returns null
        // before any JSON is read.
        String idText = StringsKt.trim((CharSequence) regionId).toString();
        Integer idValue = StringsKt.toIntOrNull(idText);

        if (idValue == null) {
            return null;
        }
        int id = idValue;

        // Null, empty or whitespace-only JSON leaves payload null and ends in a null result.
        String payload = null;
        if (regionsJson != null) payload = StringsKt.trim((CharSequence) regionsJson).toString();
        if (payload == null || payload.length() == 0) payload = null;

        JsonArray featureCollection = null;
        if (payload != null) {
            Object decoded;
            // Any exception from decoding becomes null, so malformed JSON
            // returns null instead of throwing.
            try {
                decoded = parser.parseToJsonElement(payload);
            } catch (java.lang.Throwable e) {
                decoded = null;
            }
            JsonObject payloadObject = null;
            if (decoded instanceof JsonObject) {
                payloadObject = (JsonObject) decoded;
            }
            if (payloadObject != null) {
                // A top-level array, or an object without an array under "features", also yields
                // null.
                Object featuresElement = payloadObject.get("features");
                if (featuresElement instanceof JsonArray) {
                    featureCollection = (JsonArray) featuresElement;
                }
            }
        }

        if (featureCollection == null) {
            return null;
        }

        // Elements that are not objects, or that lack an object "properties", an integer regionId
        // or a non-blank name, are skipped rather than ending the search.
        for (JsonElement element : featureCollection) {
            JsonObject feature = element instanceof JsonObject ? (JsonObject) element : null;
            if (feature == null) {
                continue;
            }

            Object propertiesElement = feature.get("properties");
            JsonObject properties = null;
            if (propertiesElement instanceof JsonObject) {
                properties = (JsonObject) propertiesElement;
            }
            if (properties == null) {
                continue;
            }

            Object regionElement = properties.get("regionId");
            JsonPrimitive regionPrimitive = null;
            if (regionElement instanceof JsonPrimitive) {
                regionPrimitive = (JsonPrimitive) regionElement;
            }
            if (regionPrimitive == null) {
                continue;
            }

            // getIntOrNull reads the primitive's content, so a quoted "7" matches as well as a
            // bare 7.
            Integer featureId = JsonElementKt.getIntOrNull(regionPrimitive);
            if (featureId == null) {
                continue;
            }

            int matched = featureId;
            if (matched != id) {
                continue;
            }

            Object nameElement = properties.get("name");
            JsonPrimitive namePrimitive = null;
            if (nameElement instanceof JsonPrimitive) {
                namePrimitive = (JsonPrimitive) nameElement;
            }
            if (namePrimitive == null) {
                continue;
            }

            // A JSON null name counts as missing; otherwise its content is used, quoted or not.
            String nameText = namePrimitive instanceof JsonNull ? null : namePrimitive.getContent();
            if (nameText == null) continue;
            if (StringsKt.isBlank(nameText)) continue;

            // Forecast id fallback: a non-blank warnregionId, else a non-blank feature id, else
            // the requested id as text; regionId 7 with neither field gives "7".
            Object forecastElement = properties.get("warnregionId");
            JsonPrimitive forecastPrimitive = null;
            if (forecastElement instanceof JsonPrimitive) {
                forecastPrimitive = (JsonPrimitive) forecastElement;
            }
            String forecast = null;
            if (forecastPrimitive != null) {
                String candidate = forecastPrimitive instanceof JsonNull ? null : forecastPrimitive.getContent();
                if (candidate != null && !StringsKt.isBlank(candidate)) {
                    forecast = candidate;
                }
            }

            if (forecast == null) {
                Object idElement = feature.get("id");
                JsonPrimitive idPrimitive = null;
                if (idElement instanceof JsonPrimitive) {
                    idPrimitive = (JsonPrimitive) idElement;
                }
                if (idPrimitive != null) {
                    String candidate = idPrimitive instanceof JsonNull ? null : idPrimitive.getContent();
                    if (candidate != null && !StringsKt.isBlank(candidate)) {
                        forecast = candidate;
                    }
                }
            }
            if (forecast == null) forecast = String.valueOf(id);

            // The first match wins, and later features with the same regionId are never inspected.
            return new WarningRegion(nameText, matched, forecast);
        }
        // Reached when no feature both matched the id and had a usable name.
        return null;
    }

    // Trims, lowercases and removes dashes, underscores and spaces.
    public static String normalizeKey(String raw) {
        // Null is treated as empty and yields an empty string.
        if (raw == null) raw = "";
        String lowerCase = StringsKt.trim((CharSequence) raw).toString().toLowerCase(Locale.ROOT);
        // Example: " Heat-Wave " becomes "heatwave", which is a warningTypes key.
        return StringsKt.replace(StringsKt.replace(StringsKt.replace(lowerCase, "-", "", false), "_", "", false), " ", "", false);
    }

    // Returns the key of the first entry whose numeric value equals the given value.
    public static String keyForValue(Map map, int value) {
        // Entries are visited in the map's iteration order, which for maps built by mapOf is
        // declaration order, so duplicate values resolve to the earliest key.
        Iterator iterator = map.entrySet().iterator();
        Object result = null;
        while (iterator.hasNext()) {
            Object next = iterator.next();
            Map.Entry entry = (Map.Entry) next;
            // Each value must be a Number or the cast throws; for example,
            // keyForValue(hazardTypes, 9) returns "earthquake", and an absent value returns null.
            if (((Number) entry.getValue()).intValue() == value) {
                result = next;
                break;
            }
        }
        Map.Entry found = (Map.Entry) result;
        return found != null ? (String) found.getKey() : null;
    }
}
