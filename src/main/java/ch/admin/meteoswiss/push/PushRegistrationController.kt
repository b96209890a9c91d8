/*
 * Keeps push registration state in the "push" SharedPreferences: a persistent device id and the
 * last FCM token. A Moshi instance with extra adapter factories serializes the registration
 * payload. register builds the configuration JSON with saveConfiguration and sends it through
 * registerPush on Dispatchers.Default. registerAndReportFailure wraps such calls and turns
 * unexpected errors into a local broadcast. registerQuadrant runs a separate GPS registration and
 * reports success through a callback. Instances are obtained through the companion InstanceHolder,
 * which is built with the constructor reference.
 */
package ch.admin.meteoswiss.push

import android.content.Context
import android.content.Intent
import android.util.Log
import androidx.core.content.edit
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import ch.admin.meteoswiss.push.gps.GpsPushRegistrationPayload
import ch.admin.meteoswiss.shared.general.PushConfigEntry
import ch.admin.meteoswiss.shared.homescreen.PlzInfo
import ch.ubique.libs.kt.moshi.UbiquitousPolymorphicJsonAdapter
import com.google.firebase.messaging.FirebaseMessaging
import com.squareup.moshi.Moshi
import com.squareup.moshi.adapter
import java.util.UUID
import java.util.function.Consumer
import java.util.concurrent.CancellationException
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.tasks.await
import kotlinx.coroutines.withContext
import unnamed.BackendServiceController
import unnamed.CommonJsonAdapters
import unnamed.ExtraJsonAdapters
import unnamed.HomescreenDatabaseHolder
import unnamed.PushRegistrationCoroutine2
import unnamed.PushRegistrationRegisterContinuation
import unnamed.PushTokenException
import unnamed.InstanceHolder
import unnamed.UserPreferences
import unnamed.registerPushCoroutine

internal class PushRegistrationController(context: Context) {

    /**
     * The application context is held so that a controller kept in the companion does not pin a
     * service or activity.
     */
    val appContext: Context = context.applicationContext

    val preferences = appContext.getSharedPreferences("push", Context.MODE_PRIVATE)
    private val configRepository = UserPreferences.getInstance(appContext)
    val moshi = Moshi.Builder()
        .add(CommonJsonAdapters.factory)
        .add(UbiquitousPolymorphicJsonAdapter.Factory)
        .add(ExtraJsonAdapters.factory)
        .build()

    /** The backend services, made on the first registration. */
    val lazyRegistry = lazy { BackendServiceController.getInstance(appContext) }

    /**
     * The id is created once: a missing or blank stored value is replaced by a random UUID and
     * saved, and later calls return that value.
     */
    fun getDeviceId(): String {
        var stored = preferences.getString("deviceid", null)?.ifBlank { null }
        if (stored == null) {
            stored = UUID.randomUUID().toString()
            preferences.edit {
                putString("deviceid", stored)
            }
        }
        return stored
    }

    /**
     * await suspends until the Firebase task finishes. A null or blank token throws
     * PushTokenException before anything is saved; otherwise each call overwrites "fcmtoken".
     */
    suspend fun fetchFcmToken(): String {
        val token = FirebaseMessaging.getInstance().token.await()
        if (token.isNullOrBlank()) throw PushTokenException("Missing FCM token")
        preferences.edit { putString("fcmtoken", token) }
        return token
    }

    /**
     * The catch order matters. Token failures and cancellation are caught before the general
     * Exception, so they are only logged; every other exception becomes an
     * ACTION_REGISTRATION_FAILED broadcast limited to this app's package.
     */
    suspend fun registerAndReportFailure(block: suspend () -> Unit) {
        try {
            block()
        } catch (e: PushTokenException) {
            Log.e("PushRegistrationCtrlr", "push token not available", e)
        } catch (e: CancellationException) {
            Log.w("PushRegistrationCtrlr", "cancelled", e)
        } catch (e: Exception) {
            val intent = Intent(ACTION_REGISTRATION_FAILED)
            intent.`package` = appContext.packageName
            LocalBroadcastManager.getInstance(appContext).sendBroadcast(intent)
        }
    }

    suspend fun register() {
        withContext(Dispatchers.Default) {
            // saveConfiguration runs first, because its JSON is the body that registerPush sends.
            registerPush(saveConfiguration())
        }
    }

    /** Registers again when the last registration is a week old or the configuration changed. */
    suspend fun updateRegistration() = PushRegistrationRegisterContinuation(this).invokeSuspend()

    /** Runs updateRegistration in scope, then doAtEnd; what escapes goes to errorHandler. */
    fun updateRegistration(scope: CoroutineScope, errorHandler: CoroutineExceptionHandler, doAtEnd: () -> Unit) =
        scope.launch(errorHandler) {
            // doAtEnd runs only if updateRegistration returns normally; if it throws, doAtEnd is
            // skipped.
            updateRegistration()
            doAtEnd()
        }

    suspend fun registerPush(json: String) = registerPushCoroutine(this, json)

    /**
     * Registers the GPS push for quadrant ("north,east" in km) in scope; callback gets whether the
     * backend took it.
     */
    fun registerQuadrant(scope: CoroutineScope, quadrant: String, callback: Consumer<Boolean>) = scope.launch {
        val succeeded = try {
            // This is the language of the first configured locale, for example "de".
            val language = appContext.resources.configuration.locales[0].language
            // fetchFcmToken and getDeviceId run before the call. Any exception from them or from
            // the call becomes false.
            PushRegistrationCoroutine2(lazyRegistry.value, GpsPushRegistrationPayload(fetchFcmToken(), getDeviceId(), language, quadrant))()
            true
        } catch (e: Exception) {
            Log.w("PushRegistrationCtrlr", "registerQuadrant", e)
            false
        }
        callback.accept(succeeded)
    }

    @OptIn(ExperimentalStdlibApi::class)
    suspend fun saveConfiguration(): String {
        val token = fetchFcmToken()
        val database = HomescreenDatabaseHolder.getInstance(appContext)
        val deviceId = getDeviceId()
        // The default "[]" covers a missing key. A null result from fromJson becomes an empty
        // list, while malformed JSON makes Moshi throw out of this method.
        val currentLocationsJson = preferences.getString("current_locations", "[]")

        val currentLocations = (if (currentLocationsJson != null) {
            val adapter = moshi.adapter<ArrayList<PlzInfo>>()
            adapter.fromJson(currentLocationsJson)
        } else {
            null
        }) ?: arrayListOf()

        val pushConfigEntries = configRepository.pushConfig.value
        val adapter = moshi.adapter<List<PushConfigEntry>>()
        val encodedConfig = adapter.toJson(pushConfigEntries)

        // The database combines the token, the device id, PUSH_VERSION, the locations and the
        // encoded config into the JSON string returned to register.
        return database.pushConfigurationWithPlzs(
            token, deviceId, PUSH_VERSION, currentLocations, encodedConfig
        )
    }

    companion object : InstanceHolder<PushRegistrationController, Context>(
        ::PushRegistrationController
    ) {
        /**
         * This action marks the local broadcast sent by registerAndReportFailure.
         */
        const val ACTION_REGISTRATION_FAILED =
            "ch.admin.meteoswiss.push.PushRegistrationController.REGISTRATION_FAILED"

        private const val PUSH_VERSION = 1
    }
}
