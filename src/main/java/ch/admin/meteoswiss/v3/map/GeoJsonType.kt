/*
 * Models a subset of GeoJSON as a sealed hierarchy in which the JSON "type" value selects the
 * subclass: "Feature", "FeatureCollection" or "Point". A feature holds any GeoJsonType as its
 * geometry and a collection holds a list of them. The secondary constructors build a point
 * geometry from a Vec2D.
 */
package ch.admin.meteoswiss.v3.map

import ch.ubique.libs.kt.moshi.UbiquitousPolymorphicJsonAdapter
import ch.ubique.libs.kt.moshi.UbiquitousPolymorphicOption
import com.squareup.moshi.JsonClass
import io.ralmetra.mapscore.shared.graphics.common.Vec2D

@UbiquitousPolymorphicJsonAdapter("type")
sealed class GeoJsonType {

    @UbiquitousPolymorphicOption("Feature")
    @JsonClass(generateAdapter = true)
    data class GeoJsonPointFeature(
        val id: String,
        val properties: Map<String, Any>,
        val geometry: GeoJsonType,
    ) : GeoJsonType() {

        constructor(id: String, properties: Map<String, Any>, point: Vec2D) : this(
            id,
            properties,
            GeoJsonPointGeometry(point),
        )
    }

    @UbiquitousPolymorphicOption("FeatureCollection")
    @JsonClass(generateAdapter = true)
    data class GeoJsonFeatureCollection(
        val features: List<GeoJsonType>,
        // TODO: does this even exist?
        val properties: Map<String, Any>? = null,
    ) : GeoJsonType()

    @UbiquitousPolymorphicOption("Point")
    @JsonClass(generateAdapter = true)
    data class GeoJsonPointGeometry(
        val coordinates: List<Double>,
    ) : GeoJsonType() {
        /**
         * Coordinates are stored x first, then y; for example, Vec2D(7.4, 46.9) gives [7.4, 46.9].
         */
        constructor(point: Vec2D) : this(listOf(point.x, point.y))
    }
}
