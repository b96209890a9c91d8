/*
 * Re-emits each tile list as a map from tile to its position in that list, so for example [a, b]
 * becomes {a=0, b=1}.
 */
package unnamed

import ch.admin.meteoswiss.v3.settings.homescreen.OrderableHomescreenTile
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class IndexedTileFlow(
    private val source: Flow<List<OrderableHomescreenTile>>
) : Flow<Map<OrderableHomescreenTile, Int>> {


    override suspend fun collect(collector: FlowCollector<Map<OrderableHomescreenTile, Int>>) {
        source.collect(IndexedTileCollector(collector))
    }


    class IndexedTileCollector(private val collector: FlowCollector<Map<OrderableHomescreenTile, Int>>,) : FlowCollector<List<OrderableHomescreenTile>> {

        /**
         * toMap keeps the last pair for a key, so a tile listed twice maps to its later index and
         * the map has fewer entries. An empty list gives an empty map.
         */
        override suspend fun emit(value: List<OrderableHomescreenTile>) {
            collector.emit(
                value.mapIndexed { index: Int, orderableHomescreenTile: OrderableHomescreenTile ->
                    Pair(orderableHomescreenTile, index)
                }.toMap()
            )
        }
    }

}
