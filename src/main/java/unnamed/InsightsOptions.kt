package unnamed

/**
 * Where the AppInsights SDK keeps its data: the SQLite event database and the preferences
 * DataStore file, both in the app's private storage.
 */
class InsightsOptions(
    val databaseName: String = "appinsights.db",
    val dataStoreName: String = "appinsights",
)
