package ch.admin.meteoswiss

/**
 * The app's settings as the shared code asks for them; Application.settingsProvider implements it.
 */
abstract class AppSettingsProvider {
    abstract fun getNameForPlz(plz: Int): String
    abstract fun isPlusEnabled(): Boolean
    abstract fun getPlusYearOfBirth(): Int?
    abstract fun areNotificationsEnabled(): Boolean
    abstract fun localize(string: String): String
}
