/*
 * Detects whether a new day, week, month, quarter, year or session has begun by comparing the
 * store's `now()` with the last recorded app stop, with calendar fields taken in UTC. `runAll`
 * first fires the matching `PeriodEvents` callbacks and then, through `checkAllChanges`, clears
 * each period's key group in the backend config store's DataStore. Every check reads
 * `lastAppStop()` afresh with `first()`. Nothing is cached between calls, so each predicate is
 * evaluated again by both the `runOn*` and `check*` paths.
 */
package unnamed

import androidx.datastore.preferences.core.edit
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map
import kotlinx.datetime.DatePeriod
import kotlinx.datetime.TimeZone
import kotlinx.datetime.atStartOfDayIn
import kotlinx.datetime.minus

object SessionChecker {

    /**
     * Every other method reaches the store through here, so any call made before
     * `AppInsights.instance` is set throws `IllegalStateException` from `error()`.
     */
    @JvmStatic
    fun backendConfigStore(): BackendConfigStore {
        val appInsights = AppInsights.instance
            ?: error("AppInsights not initialized. Call AppInsights().initialize() first.")
        return appInsights.sessionRepository
    }

    suspend fun runAll() {
        runOnNewDay { PeriodEvents.onNewDay() }
        runOnNewWeek { PeriodEvents.onNewWeek() }
        runOnNewMonth { PeriodEvents.onNewMonth() }
        runOnNewQuarter { PeriodEvents.onNewQuarter() }
        runOnNewYear { PeriodEvents.onNewYear() }
        // A null key turns off the already-done lookup, so the session event fires whenever the
        // timeout has been exceeded.
        runOnNewSession(null) { PeriodEvents.onNewSession() }
        // Clearing comes after all callbacks, so the callbacks still see the previous period's
        // keys.
        checkAllChanges()
    }

    suspend fun isNewDay(): Boolean {
        val now = backendConfigStore().now()
        val lastStop = backendConfigStore().lastAppStop().first()
        val timeZone = TimeZone.UTC
        val nowDate = toLocalDate(now, timeZone)
        // Both timestamps are reduced to UTC midnight and compared strictly. For example, a stop
        // at 23:59 on Mar 3 and now at 00:01 on Mar 4 gives true. A clock set backwards gives
        // false.
        val nowDayStart = nowDate.atStartOfDayIn(timeZone).toEpochMilliseconds()
        val lastDate = toLocalDateTime(lastStop, timeZone).date
        return nowDayStart > lastDate.atStartOfDayIn(timeZone).toEpochMilliseconds()
    }

    suspend fun isNewMonth(): Boolean {
        val now = backendConfigStore().now()
        val lastStop = backendConfigStore().lastAppStop().first()
        val timeZone = TimeZone.UTC
        val nowDate = toLocalDate(now, timeZone)
        // First day of the month of each timestamp
        val nowMonthStart = nowDate.minus(DatePeriod(0, 0, nowDate.dayOfMonth - 1))
        val lastDate = toLocalDateTime(lastStop, timeZone).date
        return nowMonthStart > lastDate.minus(DatePeriod(0, 0, lastDate.dayOfMonth - 1))
    }

    suspend fun isNewWeek(): Boolean {
        val now = backendConfigStore().now()
        val lastStop = backendConfigStore().lastAppStop().first()
        // This is a strict comparison, so an equal or earlier week of `now` reports no change.
        return weekOf(now) > weekOf(lastStop)
    }

    suspend fun isNewYear(): Boolean {
        val now = backendConfigStore().now()
        val lastStop = backendConfigStore().lastAppStop().first()
        val timeZone = TimeZone.UTC
        // Only the year numbers are compared, so any later calendar year in UTC counts as new.
        return toLocalDate(now, timeZone).year > toLocalDateTime(lastStop, timeZone).date.year
    }

    suspend fun isNewQuarter(): Boolean {
        val now = backendConfigStore().now()
        val lastStop = backendConfigStore().lastAppStop().first()
        val timeZone = TimeZone.UTC
        // Quarter index 0..3 derived from the month
        val nowQuarter = toLocalDate(now, timeZone).month.ordinal / 3
        val lastQuarter = toLocalDateTime(lastStop, timeZone).date.month.ordinal / 3
        val nowYear = toLocalDateTime(now, timeZone).date.year
        val lastYear = toLocalDateTime(lastStop, timeZone).date.year
        // This is true unless neither quarter nor year moved forward. A stop in Nov 2023 (quarter
        // 3) with now in Feb 2024 (quarter 0) gives true through the year test. A stop in Feb 2024
        // with now in Mar 2024 gives false.
        return !(nowQuarter <= lastQuarter && nowYear <= lastYear)
    }

    suspend fun checkSessionTimeout(): Boolean {
        val now = backendConfigStore().now()
        // The elapsed value is in whatever units `now()` and `lastAppStop()` share. A stored stop
        // of 0 makes it equal to `now` itself.
        val elapsed = now - backendConfigStore().lastAppStop().first()
        val appInsights = AppInsights.instance
            ?: error("AppInsights not initialized. Call AppInsights().initialize() first.")
        // The comparison is strict, so elapsing exactly `sessionTimeout` still counts as the same
        // session.
        return elapsed > appInsights.config.sessionTimeout
    }

    suspend fun checkDayChange() {
        if (!isNewDay()) {
            return
        }
        val store = backendConfigStore()
        // The clear runs inside one DataStore `edit` transaction, so the daily keys are removed
        // together or not at all.
        store.dataStore.edit { store.clearDailyKeys(it) }
    }

    suspend fun checkMonthChange() {
        if (!isNewMonth()) {
            return
        }
        val store = backendConfigStore()
        store.dataStore.edit { store.clearMonthlyKeys(it) }
    }

    suspend fun checkQuarterChange() {
        if (!isNewQuarter()) {
            return
        }
        val store = backendConfigStore()
        store.dataStore.edit { store.clearQuarterlyKeys(it) }
    }

    suspend fun checkAllChanges() {
        // Each group is cleared in its own `edit`. If a later clear fails, the groups cleared
        // earlier stay cleared.
        checkSessionChange()
        checkDayChange()
        checkWeekChange()
        checkMonthChange()
        checkQuarterChange()
        checkYearChange()
    }

    suspend fun checkSessionChange() {
        if (!checkSessionTimeout()) {
            return
        }
        val store = backendConfigStore()
        store.dataStore.edit { store.clearSessionKeys(it) }
    }

    suspend fun checkWeekChange() {
        if (!isNewWeek()) {
            return
        }
        val store = backendConfigStore()
        store.dataStore.edit { store.clearWeeklyKeys(it) }
    }

    suspend fun checkYearChange() {
        if (!isNewYear()) {
            return
        }
        val store = backendConfigStore()
        store.dataStore.edit { store.clearYearlyKeys(it) }
    }

    // Runs the action when the day changed since the last app stop
    suspend fun runOnNewDay(action: suspend () -> Unit) {
        val key: String? = null
        // The action runs only after the boundary test passes. If it throws, the exception
        // propagates to `runAll` and stops the remaining periods.
        if (!isNewDay()) {
            return
        }
        action()
        if (key != null) {
            val store = backendConfigStore()
            store.dataStore.edit { store.addDailyKey(it, key) }
        }
    }

    // Runs the action when the month changed since the last app stop
    suspend fun runOnNewMonth(action: suspend () -> Unit) {
        val key: String? = null
        if (!isNewMonth()) {
            return
        }
        action()
        if (key != null) {
            val store = backendConfigStore()
            store.dataStore.edit { store.addMonthlyKey(it, key) }
        }
    }

    // Runs the action when the quarter changed since the last app stop
    suspend fun runOnNewQuarter(action: suspend () -> Unit) {
        val key: String? = null
        if (!isNewQuarter()) {
            return
        }
        action()
        if (key != null) {
            val store = backendConfigStore()
            store.dataStore.edit { store.addQuarterlyKey(it, key) }
        }
    }

    // Runs the action when the week changed since the last app stop
    suspend fun runOnNewWeek(action: suspend () -> Unit) {
        val key: String? = null
        if (!isNewWeek()) {
            return
        }
        action()
        if (key != null) {
            val store = backendConfigStore()
            store.dataStore.edit { store.addWeeklyKey(it, key) }
        }
    }

    // Runs the action when the year changed since the last app stop
    suspend fun runOnNewYear(action: suspend () -> Unit) {
        val key: String? = null
        if (!isNewYear()) {
            return
        }
        action()
        if (key != null) {
            val store = backendConfigStore()
            store.dataStore.edit { store.addYearlyKey(it, key) }
        }
    }

    // Runs the action only when no app stop has been recorded yet
    suspend fun runOnFirstLaunch(action: suspend () -> Unit) {
        val key: String? = null
        val lastStop = backendConfigStore().lastAppStop().first()
        // A stored stop of exactly 0 is read as the first launch. Any other value, including a
        // negative one, returns without running.
        if (lastStop != 0L) {
            return
        }
        action()
        if (key != null) {
            val store = backendConfigStore()
            store.dataStore.edit { store.addFirstLaunchKey(it, key) }
        }
    }

    // Runs the action once per session; a non-null key is skipped if it was already recorded
    suspend fun runOnNewSession(key: String?, action: suspend () -> Unit) {
        if (key != null) {
            val store = backendConfigStore()
            val data = store.dataStore.data
            // This reads one snapshot of the preferences to see whether the key is already in the
            // session group.
            val alreadyDone = data.map { store.hasSessionKey(it, key) }.first()
            if (alreadyDone) {
                return
            }
        }
        // The dedupe lookup happens before the timeout test, so a recorded key suppresses the
        // action even in a fresh session.
        if (!checkSessionTimeout()) {
            return
        }
        action()
        if (key != null) {
            val store = backendConfigStore()
            // The key is written only after `action` returns. If the action throws, nothing is
            // recorded and the action can run again on the next call.
            store.dataStore.edit { store.addSessionKey(it, key) }
        }
    }
}
