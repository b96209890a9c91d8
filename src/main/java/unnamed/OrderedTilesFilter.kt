/*
 * Keeps only the home tiles whose orderable tile has a position in the map and sorts them by that
 * position, ascending.
 */
package unnamed

import ch.admin.meteoswiss.v3.settings.homescreen.OrderableHomescreenTile

object OrderedTilesFilter {
    fun filter(orderedTiles: Map<OrderableHomescreenTile, Int>, tiles: Iterable<HomeTileItem>): List<HomeTileItem> {
        return tiles
            .filter { tile -> orderedTiles.keys.contains(tile.orderableTile) }
            .sortedWith(OrderableTileComparator(orderedTiles))
    }

    private class OrderableTileComparator(private val map: Map<OrderableHomescreenTile, Int>) :
        Comparator<HomeTileItem> {
        override fun compare(a: HomeTileItem, b: HomeTileItem): Int {
            // Filtered tiles always have a key, so 999 is only a fallback. Equal positions keep
            // their input order because sortedWith is stable, so map {A:2, B:0} with tiles [C, A,
            // B] gives [B, A].
            val aOrder = map.getOrDefault(a.orderableTile, 999)
            val bOrder = map.getOrDefault(b.orderableTile, 999)
            return compareValues(aOrder, bOrder)
        }
    }
}
