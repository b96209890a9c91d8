/*
 * Callbacks handed to HomescreenInterface.getInstance for the platform side to implement. Most
 * take a tile id with a duration, some also a delay and an animated flag, asking the implementer
 * to position, animate, scale, resize, restyle or delete tile views. Others scroll, set the
 * content size, report deleted favorite ids or schedule delayed callbacks.
 */
package ch.admin.meteoswiss.shared.homescreen

abstract class HomescreenInterfaceDelegate {
    abstract fun animateScrollViewOffset(offset: Double, duration: Double)

    abstract fun animateTile(tileId: Long, frame: Frame, duration: Double, delay: Double, animated: Boolean)

    abstract fun changeTileState(tileId: Long, state: HomescreenTileState, duration: Double)

    abstract fun deleteTile(tileId: Long, duration: Double)

    abstract fun deletedFavorites(favoriteIds: ArrayList<String>)

    abstract fun dispatchNoMoveCallback(delay: Double)

    abstract fun positionTile(tileId: Long, frame: Frame)

    abstract fun resizedTile(tileId: Long, size: HomescreenTileSize, duration: Double)

    abstract fun scaleTile(tileId: Long, scaleX: Double, scaleY: Double, duration: Double, delay: Double, animated: Boolean)

    abstract fun selectedTile(tileId: Long)

    abstract fun setContentsize(width: Double, height: Double)

    abstract fun tileBoundsCallbackDispatch(delay: Double)
}
