/*
 * Turns each crowdsourcing overview resource into a GeoJSON feature collection string that merges
 * remote reports, locally held reports and highlights. It emits that string together with the
 * original resource as an AirqualityUpdate. A local report keeps its id over a remote entry or
 * highlight with the same id, and ids in the local existingIds set are kept out of both remote
 * groups. When the resource has no data the JSON is null, but the update is still emitted.
 */
package unnamed

import ch.admin.meteoswiss.crowdsourcing.model.toCrowdsourcingMeldung
import ch.admin.meteoswiss.shared.map.CrowdsourcingMeldung
import ch.admin.meteoswiss.shared.map.CrowdsourcingOverview
import ch.admin.meteoswiss.v3.map.GeoJsonType
import ch.admin.meteoswiss.v3.map.GeoJsonType.GeoJsonFeatureCollection
import ch.admin.meteoswiss.v3.map.GeoJsonType.GeoJsonPointFeature
import ch.ubique.libs.kt.moshi.UbiquitousPolymorphicJsonAdapter
import com.squareup.moshi.Moshi
import com.squareup.moshi.adapter
import io.ralmetra.mapscore.shared.graphics.common.Vec2D
import kotlinx.coroutines.flow.FlowCollector
import kotlin.reflect.typeOf
import unnamed.HomeViewModel.AirqualityUpdate

class ReportsGeoJsonCollector(
    private val collector: FlowCollector<AirqualityUpdate>,
    private val viewModel: HomeViewModel,
) : FlowCollector<Resource<CrowdsourcingOverview>> {
    @OptIn(ExperimentalStdlibApi::class)
    override suspend fun emit(value: Resource<CrowdsourcingOverview>) {
        val json =
            value.data?.let { overview ->
                val localReports =
                    ReportSplitter.forApplication(viewModel.application)
                // Seeded with local ids so that remote and highlight entries with the same id are
                // dropped. For example, local ids 1,2 with meldungen 2,3 and highlights 3,4 give
                // members 3, 1, 2, 4.
                val mergedIds = ArrayList<Long>(localReports.reports.map { it.meldungId })
                val remote =
                    overview.meldungen.filter { it.meldungId !in mergedIds && it.meldungId !in localReports.existingIds }
                val members = ArrayList<CrowdsourcingMeldung>()
                remote.forEach {
                    // The filter has already finished here, so these ids only keep matching
                    // highlights out; repeated ids within meldungen itself all stay.
                    mergedIds.add(it.meldungId)
                    members.add(it)
                }
                members.addAll(localReports.reports.map { it.toCrowdsourcingMeldung() })
                overview.highlights?.filter { it.meldungId !in mergedIds && it.meldungId !in localReports.existingIds }?.let {
                    members.addAll(it)
                }
                val features =
                    members.map {
                        GeoJsonPointFeature(
                            it.meldungId.toString(),
                            mapOf("auspraegung" to it.auspraegung, "category" to it.category),
                            Vec2D(it.lon, it.lat),
                        )
                    }
                val moshi =
                    Moshi
                        .Builder()
                        .add(GeoJsonAdapterFactory)
                        .add(UbiquitousPolymorphicJsonAdapter.Factory)
                        .build()
                moshi.adapter<GeoJsonType>(typeOf<GeoJsonType>()).toJson(
                    GeoJsonFeatureCollection(features),
                )
            }
        collector.emit(AirqualityUpdate(value, json))
    }
}
