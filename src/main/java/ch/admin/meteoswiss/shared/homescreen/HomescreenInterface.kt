/*
 * Bridges the homescreen tile layout to native code. HomescreenInterface declares what the UI
 * calls: frame changes, scrolling, touch input, tile selection, resizing, edit mode and failure
 * tiles, plus queries for frames, content size and the tile list. CppProxy implements every
 * operation the same way: check its destroyed flag, then pass its native pointer and the arguments
 * to a matching external function. Instances come from the external getInstance factory, and each
 * proxy registers with NativeObjectManager when constructed.
 */
package ch.admin.meteoswiss.shared.homescreen

import ch.admin.meteoswiss.shared.map.MetadataDatabase

import com.snapchat.djinni.NativeObjectManager

import java.util.concurrent.atomic.AtomicBoolean

abstract class HomescreenInterface {
    abstract fun addTileFromStore(tileId: Long)

    abstract fun deleteInactiveFavorites()

    abstract fun frameChange(width: Double, height: Double, animated: Boolean)

    abstract fun frameForTile(tileId: Long): Frame

    abstract fun getContentsize(): Double

    abstract fun noMoveCallback()

    abstract fun removeTileFromHomescreen()

    abstract fun resizeTile(tileId: Long)

    abstract fun selectTile(tileId: Long)

    abstract fun selectedTileId(): Long

    /**
     * Takes four flag and height pairs, one per failure tile, followed by one duration shared by
     * all four; argument order must line up with the native call exactly.
     */
    abstract fun showOrHideFailureTiles(showFirst: Boolean, firstHeight: Double, showSecond: Boolean, secondHeight: Double, showThird: Boolean, thirdHeight: Double, showFourth: Boolean, fourthHeight: Double, duration: Double)

    abstract fun tileBoundsCallback()

    abstract fun tileFrameForTile(tileId: Long): Frame

    /**
     * The list is produced by native code on each call.
     */
    abstract fun tiles(): ArrayList<HomescreenTile>

    abstract fun touchDown(x: Double, y: Double)

    abstract fun touchMoved(x: Double, y: Double)

    abstract fun touchUp()

    abstract fun transitionToEditMode(tileId: Long)

    abstract fun transitionToHomescreen()

    abstract fun userScrolledTo(offset: Double)

    /**
     * Wraps a native object pointer; the constructor is private, so Kotlin code cannot build a
     * proxy directly.
     */
    class CppProxy private constructor(private val nativeRef: Long) : HomescreenInterface() {
        // Starts false; every override asserts it is still false before reaching native code.
        private val destroyed: AtomicBoolean = AtomicBoolean(false)

        init {
            // A zero pointer is refused with IllegalStateException before registration, so every
            // registered proxy holds a non-zero reference.
            if (nativeRef == 0L) error("nativeRef is zero")
            // Hands this proxy and its pointer to NativeObjectManager; this runs once for each
            // proxy that passes the zero check.
            NativeObjectManager.register(this, nativeRef)
        }

        override fun addTileFromStore(tileId: Long) {
            // Kotlin's assert is only evaluated when JVM assertions are enabled; otherwise the
            // call goes straight to native code. Every override below repeats this pattern.
            assert(!destroyed.get()) { "trying to use a destroyed object" }
            native_addTileFromStore(nativeRef, tileId)
        }

        // Each external function takes the pointer first so the native side can find the object
        // this proxy wraps; JNI binds it by name to a symbol in the loaded native library.
        private external fun native_addTileFromStore(nativeRef: Long, tileId: Long)

        override fun deleteInactiveFavorites() {
            assert(!destroyed.get()) { "trying to use a destroyed object" }
            native_deleteInactiveFavorites(nativeRef)
        }

        private external fun native_deleteInactiveFavorites(nativeRef: Long)

        override fun frameChange(width: Double, height: Double, animated: Boolean) {
            assert(!destroyed.get()) { "trying to use a destroyed object" }
            native_frameChange(nativeRef, width, height, animated)
        }

        private external fun native_frameChange(nativeRef: Long, width: Double, height: Double, animated: Boolean)

        override fun frameForTile(tileId: Long): Frame {
            assert(!destroyed.get()) { "trying to use a destroyed object" }
            return native_frameForTile(nativeRef, tileId)
        }

        private external fun native_frameForTile(_nativeRef: Long, tileId: Long): Frame

        override fun getContentsize(): Double {
            assert(!destroyed.get()) { "trying to use a destroyed object" }
            return native_getContentsize(nativeRef)
        }

        private external fun native_getContentsize(_nativeRef: Long): Double

        override fun noMoveCallback() {
            assert(!destroyed.get()) { "trying to use a destroyed object" }
            native_noMoveCallback(nativeRef)
        }

        private external fun native_noMoveCallback(nativeRef: Long)

        override fun removeTileFromHomescreen() {
            assert(!destroyed.get()) { "trying to use a destroyed object" }
            native_removeTileFromHomescreen(nativeRef)
        }

        private external fun native_removeTileFromHomescreen(nativeRef: Long)

        override fun resizeTile(tileId: Long) {
            assert(!destroyed.get()) { "trying to use a destroyed object" }
            native_resizeTile(nativeRef, tileId)
        }

        private external fun native_resizeTile(nativeRef: Long, tileId: Long)

        override fun selectTile(tileId: Long) {
            assert(!destroyed.get()) { "trying to use a destroyed object" }
            native_selectTile(nativeRef, tileId)
        }

        private external fun native_selectTile(nativeRef: Long, tileId: Long)

        override fun selectedTileId(): Long {
            assert(!destroyed.get()) { "trying to use a destroyed object" }
            return native_selectedTileId(nativeRef)
        }

        private external fun native_selectedTileId(_nativeRef: Long): Long

        override fun showOrHideFailureTiles(showFirst: Boolean, firstHeight: Double, showSecond: Boolean, secondHeight: Double, showThird: Boolean, thirdHeight: Double, showFourth: Boolean, fourthHeight: Double, duration: Double) {
            assert(!destroyed.get()) { "trying to use a destroyed object" }
            // Ten values go over in declared order: pointer, four flag and height pairs, then the
            // duration.
            native_showOrHideFailureTiles(nativeRef, showFirst, firstHeight, showSecond, secondHeight, showThird, thirdHeight, showFourth, fourthHeight, duration)
        }

        private external fun native_showOrHideFailureTiles(nativeRef: Long, showFirst: Boolean, firstHeight: Double, showSecond: Boolean, secondHeight: Double, showThird: Boolean, thirdHeight: Double, showFourth: Boolean, fourthHeight: Double, duration: Double)

        override fun tileBoundsCallback() {
            assert(!destroyed.get()) { "trying to use a destroyed object" }
            native_tileBoundsCallback(nativeRef)
        }

        private external fun native_tileBoundsCallback(nativeRef: Long)

        override fun tileFrameForTile(tileId: Long): Frame {
            assert(!destroyed.get()) { "trying to use a destroyed object" }
            return native_tileFrameForTile(nativeRef, tileId)
        }

        private external fun native_tileFrameForTile(_nativeRef: Long, tileId: Long): Frame

        override fun tiles(): ArrayList<HomescreenTile> {
            assert(!destroyed.get()) { "trying to use a destroyed object" }
            return native_tiles(nativeRef)
        }

        private external fun native_tiles(_nativeRef: Long): ArrayList<HomescreenTile>

        override fun touchDown(x: Double, y: Double) {
            assert(!destroyed.get()) { "trying to use a destroyed object" }
            native_touchDown(nativeRef, x, y)
        }

        private external fun native_touchDown(nativeRef: Long, x: Double, y: Double)

        override fun touchMoved(x: Double, y: Double) {
            assert(!destroyed.get()) { "trying to use a destroyed object" }
            native_touchMoved(nativeRef, x, y)
        }

        private external fun native_touchMoved(nativeRef: Long, x: Double, y: Double)

        override fun touchUp() {
            assert(!destroyed.get()) { "trying to use a destroyed object" }
            native_touchUp(nativeRef)
        }

        private external fun native_touchUp(nativeRef: Long)

        override fun transitionToEditMode(tileId: Long) {
            assert(!destroyed.get()) { "trying to use a destroyed object" }
            native_transitionToEditMode(nativeRef, tileId)
        }

        private external fun native_transitionToEditMode(nativeRef: Long, tileId: Long)

        override fun transitionToHomescreen() {
            assert(!destroyed.get()) { "trying to use a destroyed object" }
            native_transitionToHomescreen(nativeRef)
        }

        private external fun native_transitionToHomescreen(nativeRef: Long)

        override fun userScrolledTo(offset: Double) {
            assert(!destroyed.get()) { "trying to use a destroyed object" }
            native_userScrolledTo(nativeRef, offset)
        }

        private external fun native_userScrolledTo(nativeRef: Long, offset: Double)

        companion object {
            // Static and given only the raw pointer, so it can run without a proxy instance.
            @JvmStatic
            external fun nativeDestroy(nativeRef: Long)
        }
    }

    companion object {
        /**
         * Native factory; all eight arguments, including the delegate and both databases, go to
         * native code, which builds the returned HomescreenInterface.
         */
        @JvmStatic
        external fun getInstance(homescreenInterfaceDelegate: HomescreenInterfaceDelegate, database: HomescreenDatabase, metadataDatabase: MetadataDatabase, editModeEdgeMargin: Double, sectionMargin: Double, startInHomescreen: Boolean, density: Double, lang: String): HomescreenInterface
    }
}
