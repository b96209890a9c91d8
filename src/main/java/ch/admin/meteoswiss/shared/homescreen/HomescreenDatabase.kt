/*
 * Declares the homescreen database operations as abstract methods and provides a static factory
 * that returns HomescreenDatabaseImpl. CppProxy is a second implementation that holds a native
 * handle. Each of its overrides reads the destroyed flag, then passes nativeRef and its own
 * arguments unchanged to a matching private external function, which supplies the result. The
 * proxy's lifetime is tied to the native object by registering it with NativeObjectManager when it
 * is built.
 */
package ch.admin.meteoswiss.shared.homescreen

import com.snapchat.djinni.NativeObjectManager
import java.util.concurrent.atomic.AtomicBoolean

/**
 * Database API implemented by HomescreenDatabaseImpl.
 */
abstract class HomescreenDatabase {
    abstract fun addPlzFavorite(plz: String, name: String)

    /**
     * Returns java.util.ArrayList rather than a Kotlin List, so the same collection type passes
     * through the native bridge in CppProxy.
     */
    abstract fun plzList(small: Boolean): java.util.ArrayList<String>

    abstract fun close()

    /**
     * Takes the same HomescreenTileType used as HomescreenTile.type.
     */
    abstract fun hasTileOfType(type: HomescreenTileType): Boolean

    abstract fun overviewRequestWeatherstations(): java.util.ArrayList<String>

    abstract fun healthRequestMode(): String

    abstract fun healthRequestAirqualityType(): String

    abstract fun healthRequestSnowType(): String

    abstract fun healthRequestPollenType(): String

    abstract fun textProductLanguage(): String

    abstract fun defaultPushConfiguration(): String

    /**
     * osType is a plain Int, and the result is returned as a String.
     */
    abstract fun pushConfiguration(
        pushToken: String,
        userId: String,
        osType: Int
    ): String
    /**
     * Extends pushConfiguration with a list of PlzInfo values and a separate plzPushConfig string,
     * and also returns a String.
     */
    abstract fun pushConfigurationWithPlzs(
        pushToken: String,
        userId: String,
        osType: Int,
        plzInfos: java.util.ArrayList<PlzInfo>,
        plzPushConfig: String
    ): String

    /**
     * The returned Long has the same type as HomescreenTile.tileId and the tileId parameters
     * below.
     */
    abstract fun tileIdOfPlzFavorite(plz: String): Long

    abstract fun sanityCheck(): SanityCheckResult

    abstract fun invalidated(): Boolean

    /**
     * Returns a complete HomescreenTile value, frame and settings included.
     */
    abstract fun getTabletDefaultDetailTile(): HomescreenTile

    /**
     * A setting is addressed by a tile id plus a string key, such as those in
     * HomescreenSettingsKeys.
     */
    abstract fun tileSettingValue(tileId: Long, key: String): String

    abstract fun registerLakeAirportPush(regionId: Long, name: String)

    abstract fun deregisterLakeAirportPush(regionId: Long)

    abstract fun isAirportLakeRegisteredForPush(regionId: Long): Boolean

    /**
     * Uses the same tileId and key addressing as tileSettingValue.
     */
    abstract fun updateTileSettingValue(tileId: Long, key: String, value: String)

    abstract fun addWeatherStationFavorite(identifier: String)

    abstract fun removeGpsTile()

    companion object {
        // Factory for a database at path in language. The return type is nullable, so
        // callers must handle null.
        @JvmStatic
        fun homescreenDatabaseWithPath(path: String, language: String): HomescreenDatabase? = HomescreenDatabaseImpl(path, language)
    }


    /**
     * The private constructor means Kotlin code outside this class cannot create a proxy, so the
     * handle it wraps comes from the native bridge.
     */
    class CppProxy private constructor(
        private val nativeRef: Long
    ) : HomescreenDatabase() {

        companion object {
            /**
             * Static and given only the handle, so the native object can be released without a
             * live proxy instance.
             */
            @JvmStatic
            external fun nativeDestroy(nativeRef: Long)
        }

        /**
         * Starts false; every forwarding method reads it before calling into native code.
         */
        private val destroyed: AtomicBoolean = AtomicBoolean(false)

        /**
         * A zero handle is rejected before registration, so NativeObjectManager never tracks an
         * empty reference.
         */
        init {
            if (nativeRef == 0L) throw IllegalStateException("nativeRef is zero")
            // Registering here ties the release of the native object to this proxy.
            NativeObjectManager.register(this, nativeRef)
        }

        override fun addPlzFavorite(plz: String, name: String) {
            destroyed.get()
            // Like every override below, this forwards nativeRef first and then its arguments in
            // the same order as declared.
            native_addPlzFavorite(nativeRef, plz, name)
        }
        private external fun native_addPlzFavorite(_nativeRef: Long, plz: String, name: String)

        override fun plzList(small: Boolean): java.util.ArrayList<String> {
            destroyed.get()
            return native_plzList(nativeRef, small)
        }
        private external fun native_plzList(_nativeRef: Long, small: Boolean): java.util.ArrayList<String>

        override fun close() {
            destroyed.get()
            native_close(nativeRef)
        }
        private external fun native_close(_nativeRef: Long)

        override fun hasTileOfType(type: HomescreenTileType): Boolean {
            destroyed.get()
            return native_hasTileOfType(nativeRef, type)
        }
        private external fun native_hasTileOfType(_nativeRef: Long, type: HomescreenTileType): Boolean

        override fun overviewRequestWeatherstations(): java.util.ArrayList<String> {
            destroyed.get()
            return native_overviewRequestWeatherstations(nativeRef)
        }
        private external fun native_overviewRequestWeatherstations(_nativeRef: Long): java.util.ArrayList<String>

        override fun healthRequestMode(): String {
            destroyed.get()
            return native_healthRequestMode(nativeRef)
        }
        private external fun native_healthRequestMode(_nativeRef: Long): String

        override fun healthRequestAirqualityType(): String {
            destroyed.get()
            return native_healthRequestAirqualityType(nativeRef)
        }
        private external fun native_healthRequestAirqualityType(_nativeRef: Long): String

        override fun healthRequestSnowType(): String {
            destroyed.get()
            return native_healthRequestSnowType(nativeRef)
        }
        private external fun native_healthRequestSnowType(_nativeRef: Long): String

        override fun healthRequestPollenType(): String {
            destroyed.get()
            return native_healthRequestPollenType(nativeRef)
        }
        private external fun native_healthRequestPollenType(_nativeRef: Long): String

        override fun textProductLanguage(): String {
            destroyed.get()
            return native_textProductLanguage(nativeRef)
        }
        private external fun native_textProductLanguage(_nativeRef: Long): String

        override fun defaultPushConfiguration(): String {
            destroyed.get()
            return native_defaultPushConfiguration(nativeRef)
        }
        private external fun native_defaultPushConfiguration(_nativeRef: Long): String

        override fun pushConfiguration(pushToken: String, userId: String, osType: Int): String {
            destroyed.get()
            return native_pushConfiguration(nativeRef, pushToken, userId, osType)
        }
        private external fun native_pushConfiguration(_nativeRef: Long, pushToken: String, userId: String, osType: Int): String
        /**
         * Each argument, including the PlzInfo list, is forwarded as is, with no copying or
         * checking on the Kotlin side.
         */
        override fun pushConfigurationWithPlzs(pushToken: String, userId: String, osType: Int, plzInfos: java.util.ArrayList<PlzInfo>, plzPushConfig: String): String {
            destroyed.get()
            return native_pushConfigurationWithPlzs(nativeRef, pushToken, userId, osType, plzInfos, plzPushConfig)
        }
        private external fun native_pushConfigurationWithPlzs(_nativeRef: Long, pushToken: String, userId: String, osType: Int, plzInfos: java.util.ArrayList<PlzInfo>, plzPushConfig: String): String

        override fun tileIdOfPlzFavorite(plz: String): Long {
            destroyed.get()
            return native_tileIdOfPlzFavorite(nativeRef, plz)
        }
        private external fun native_tileIdOfPlzFavorite(_nativeRef: Long, plz: String): Long

        /**
         * The SanityCheckResult object is built by the native function and returned without
         * change.
         */
        override fun sanityCheck(): SanityCheckResult {
            destroyed.get()
            return native_sanityCheck(nativeRef)
        }
        private external fun native_sanityCheck(_nativeRef: Long): SanityCheckResult

        override fun invalidated(): Boolean {
            destroyed.get()
            return native_invalidated(nativeRef)
        }
        private external fun native_invalidated(_nativeRef: Long): Boolean

        override fun getTabletDefaultDetailTile(): HomescreenTile {
            destroyed.get()
            return native_getTabletDefaultDetailTile(nativeRef)
        }
        private external fun native_getTabletDefaultDetailTile(_nativeRef: Long): HomescreenTile

        override fun tileSettingValue(tileId: Long, key: String): String {
            destroyed.get()
            return native_tileSettingValue(nativeRef, tileId, key)
        }
        private external fun native_tileSettingValue(_nativeRef: Long, tileId: Long, key: String): String

        override fun registerLakeAirportPush(regionId: Long, name: String) {
            destroyed.get()
            native_registerLakeAirportPush(nativeRef, regionId, name)
        }
        private external fun native_registerLakeAirportPush(_nativeRef: Long, regionId: Long, name: String)

        override fun deregisterLakeAirportPush(regionId: Long) {
            destroyed.get()
            native_deregisterLakeAirportPush(nativeRef, regionId)
        }
        private external fun native_deregisterLakeAirportPush(_nativeRef: Long, regionId: Long)

        override fun isAirportLakeRegisteredForPush(regionId: Long): Boolean {
            destroyed.get()
            return native_isAirportLakeRegisteredForPush(nativeRef, regionId)
        }
        private external fun native_isAirportLakeRegisteredForPush(_nativeRef: Long, regionId: Long): Boolean

        /**
         * Returns nothing, so any failure can only appear as an exception raised by the native
         * call.
         */
        override fun updateTileSettingValue(tileId: Long, key: String, value: String) {
            destroyed.get()
            native_updateTileSettingValue(nativeRef, tileId, key, value)
        }
        private external fun native_updateTileSettingValue(_nativeRef: Long, tileId: Long, key: String, value: String)

        override fun addWeatherStationFavorite(identifier: String) {
            destroyed.get()
            native_addWeatherStationFavorite(nativeRef, identifier)
        }
        private external fun native_addWeatherStationFavorite(_nativeRef: Long, identifier: String)

        override fun removeGpsTile() {
            destroyed.get()
            native_removeGpsTile(nativeRef)
        }
        private external fun native_removeGpsTile(_nativeRef: Long)
    }
}
