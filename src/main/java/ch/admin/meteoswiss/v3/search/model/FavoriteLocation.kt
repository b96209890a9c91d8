/*
 * Sealed base for saved locations, annotated for polymorphic JSON keyed by "_type"; each subtype
 * supplies an integer locationId.
 */
package ch.admin.meteoswiss.v3.search.model

import ch.ubique.libs.kt.moshi.UbiquitousPolymorphicJsonAdapter
import java.io.Serializable

@UbiquitousPolymorphicJsonAdapter(propertyName = "_type")
sealed class FavoriteLocation(val id: String, val name: String) : Serializable {
    abstract val locationId: Int
}
