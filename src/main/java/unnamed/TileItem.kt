package unnamed

import ch.admin.meteoswiss.v3.settings.homescreen.OrderableHomescreenTile

/** A homescreen tile, as a switch of the home's tile preferences holds it. */
class TileItem(@JvmField val tile: OrderableHomescreenTile)
