/*
 * Registers for push notifications again when the saved registration is stale or its payload has
 * changed. The registration runs on the IO dispatcher, and any exception is logged instead of
 * thrown.
 */
package unnamed

import android.util.Log
import java.security.MessageDigest
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class PushRegistrationRegisterContinuation(
    private val registrar: ch.admin.meteoswiss.push.PushRegistrationController,
) {
    suspend fun invokeSuspend(): Unit {
        try {
            val payload = registrar.saveConfiguration()
            val preferences = registrar.preferences

            // The registration is renewed once it is older than a week
            val expired = preferences.getLong("lastreg", 0L) < System.currentTimeMillis() - 1000 * 60 * 60 * 24 * 7

            val lastHash = preferences.getString("lastreg_json_hash", null)
            // Compares the stored hash with an MD5 digest of the current payload, so a payload
            // edit forces registration even within the week.
            val unchanged = lastHash == encodeDigest(MessageDigest.getInstance("MD5").digest(payload.toByteArray()))

            if (expired || !unchanged) {
                withContext(Dispatchers.IO) { registrar.registerPush(payload) }
            }
        } catch (e: Exception) {
            Log.w("PushRegistrationCtrlr", "registerIfNeeded", e)
        }
    }
}
