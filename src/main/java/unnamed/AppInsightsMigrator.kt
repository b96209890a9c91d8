package unnamed

/**
 * Handles migration of preferences stored by the platform library into the current storage.
 */
object AppInsightsMigrator {

    /**
     * Fails fast with an IllegalState error when AppInsights is not set up yet (the instance's
     * getter throws), so every step below needs AppInsights to be initialized first.
     */
    val appInsights: AppInsights
        get() = AppInsights.instance

    /**
     * Migrates preferences from the platform library to the database.
     * This should be called after AppInsights.initialize().
     * Does nothing if there are no preferences to migrate.
     */
    suspend fun migratePreferences() {
        // A null result from load() means there is nothing to migrate; the repository and the
        // event store are left untouched.
        val preferences = appInsights.migrationSource.load() ?: return // No migration needed

        // Migrate preferences
        appInsights.logger.i { "Starting migration from platform library..." }

        // Migrate foreground duration
        appInsights.sessionRepository.setForegroundDuration(preferences.foregroundDuration)

        // Migrate app open count
        appInsights.sessionRepository.updateAppOpenCounter(preferences.appOpenCount)

        appInsights.logger.i {
            """
			Migrated preferences:
			- Foreground Duration: ${preferences.foregroundDuration}
			- App Open Count: ${preferences.appOpenCount}
			- Last Event Send: ${preferences.lastEventSendTimes.size} events
			""".trimIndent()
        }

        // Migrate last measurement times
        // This assumes timeseries events, but we don't know scopes
        // Events are created as consumed timeseries events with empty maps
        val lastSendEvents = preferences.lastEventSendTimes.map { (measurement, timestamp) ->
            appInsights.logger.i { "Migrating last event send for measurement: $measurement at time: $timestamp" }
            // Each stored send time becomes a CONSUMED TIMESERIES event with empty maps and 0L in
            // both numeric fields.
            AppInsightsEvent(
                0L,
                measurement,
                timestamp,
                0L,
                emptyMap(),
                emptyMap(),
                emptyMap(),
                emptyMap(),
                emptyMap(),
                EventState.CONSUMED,
                StorageTypeEnum.TIMESERIES,
            )
        }
        // Events are inserted before the source is cleared, so if insertion throws, the
        // preferences stay in place and the migration can run again.
        lastSendEvents.forEach {
            appInsights.storage.queries.insertEvent(
                it.measurement, it.timestamp, it.scopeId, it.tags, it.stringFields, it.intFields, it.doubleFields,
                it.booleanFields, it.state, it.storageType,
            )
        }

        // Clear the migrated preferences after successful migration
        appInsights.migrationSource.clear()
    }
}
