package ch.admin.meteoswiss.push

import android.content.Context
import android.content.Intent
import android.util.Log
import androidx.core.content.edit
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import ch.admin.meteoswiss.shared.general.PushConfigEntry
import ch.admin.meteoswiss.shared.homescreen.PlzInfo
import ch.ubique.libs.kt.moshi.UbiquitousPolymorphicJsonAdapter
import com.google.firebase.messaging.FirebaseMessaging
import com.squareup.moshi.Moshi
import com.squareup.moshi.adapter
import java.util.UUID
import java.util.concurrent.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.tasks.await
import kotlinx.coroutines.withContext
import unnamed.AppJsonAdapter
import unnamed.HomescreenDatabaseHolder
import unnamed.LazyValue
import unnamed.PushTokenException
import unnamed.SharedJsonAdapters
import unnamed.UserPreferences

internal class PushRegistrationController(context: Context) {

    val appContext: Context = context.applicationContext

    private val preferences = appContext.getSharedPreferences("push", Context.MODE_PRIVATE)
    private val configRepository = UserPreferences.getInstance(appContext)
    private val moshi = Moshi.Builder()
        .add(SharedJsonAdapters.factory)
        .add(UbiquitousPolymorphicJsonAdapter.Factory)
        .add(AppJsonAdapter)
        .build()

    /**
     * The id is created once and persisted. A blank stored value counts as missing and is replaced
     * with a new UUID.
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

    private suspend fun fetchFcmToken(): String {
        val token = FirebaseMessaging.getInstance().token.await()
        // A null or blank token becomes PushTokenException, which is logged without a failure
        // broadcast. Only a usable token is stored.
        if (token.isNullOrBlank()) throw PushTokenException("Missing FCM token")
        preferences.edit { putString("fcmtoken", token) }
        return token
    }

    /**
     * Only unexpected exceptions broadcast ACTION_REGISTRATION_FAILED. A missing token and
     * cancellation are only logged.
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
        // Runs on the Default dispatcher so parsing and database work stay off the caller's
        // thread.
        withContext(Dispatchers.Default) {
            saveConfiguration()
        }
    }

    @OptIn(ExperimentalStdlibApi::class)
    private suspend fun saveConfiguration(): PushConfigurationPostDTO? {
        val token = fetchFcmToken()
        val database = HomescreenDatabaseHolder.getInstance(appContext)
        val deviceId = getDeviceId()
        val currentLocationsJson = preferences.getString("current_locations", "[]")

        // A missing key yields "[]", so an empty list. A null parse result also falls back to an
        // empty list.
        val currentLocations = (if (currentLocationsJson != null) {
            val adapter = moshi.adapter<ArrayList<PlzInfo>>()
            adapter.fromJson(currentLocationsJson)
        } else {
            null
        }) ?: arrayListOf()

        val pushConfigEntries = configRepository.pushConfigState.stateFlow.value
        val adapter = moshi.adapter<List<PushConfigEntry>>()
        // The push config is sent as one JSON string, not as a structured list.
        val encodedConfig = adapter.toJson(pushConfigEntries)

        return database.pushConfigurationWithPlzs(
            token, deviceId, PUSH_VERSION, currentLocations, encodedConfig
        )
    }

    companion object : LazyValue<PushRegistrationController, Context>(
        ::PushRegistrationController
    ) {
        const val ACTION_REGISTRATION_FAILED =
            "ch.admin.meteoswiss.push.PushRegistrationController.REGISTRATION_FAILED"

        private const val PUSH_VERSION = 1
    }
}
