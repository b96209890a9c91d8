/*
 * Sends a push-registration JSON payload through the controller's web service, then stores its MD5
 * hash and the current time in preferences. Invalid JSON whose config value is empty before a
 * closing brace is patched; other invalid JSON throws. On any failure lastreg is set to 0 and the
 * exception is rethrown.
 */
package unnamed

import android.util.Log
import ch.admin.meteoswiss.push.PushRegistrationController
import java.security.MessageDigest
import java.util.regex.Matcher
import java.util.regex.Pattern
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONException
import org.json.JSONObject

internal suspend fun registerPushCoroutine(
    manager: PushRegistrationController,
    json: String
) {
    var json = json
    var hash: String? = null
    try {
        // The hash comes from the payload as passed in, before any repair.
        hash = encodeDigest(MessageDigest.getInstance("MD5").digest(json.toByteArray()))
        try {
            JSONObject(json)
        } catch (e: JSONException) {
            Log.e(
                "PushRegistrationManager",
                "Invalid JSON",
                e
            )
            // Repairs a payload whose "config" value is missing before the closing brace
            val m = Pattern.compile("(?s).*\"config\":\\s*}.*")
                .matcher(json)
            if (m.matches()) {
                val m2: Matcher =
                    Pattern.compile("\"config\":\\s*}").matcher(json)
                // For example, "config": } becomes "config":[]}.
                json = m2.replaceAll("\"config\":[]}")
                Log.e("PushRegistrationManager", "Missing config JSON")
            }
            // Throws again if the JSON is still invalid, which reaches the outer catch.
            JSONObject(json)
        }
        manager.lazyRegistry.value.wsV1Service.registerDevice(json.toRequestBody("application/json".toMediaType()))
        manager.preferences
            .edit()
            .putString("lastreg_json_hash", hash).putLong("lastreg", System.currentTimeMillis()).apply()
    } catch (e: Exception) {
        manager.preferences.edit().putLong("lastreg", 0L).apply()
        throw e
    }
}

/** The digest as lower-case hex. */
fun encodeDigest(digest: ByteArray): String = digest.joinToString("") { "%02x".format(it) }
