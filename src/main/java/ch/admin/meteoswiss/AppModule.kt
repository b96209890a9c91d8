package ch.admin.meteoswiss

import ch.admin.meteoswiss.shared.map.MetadataDatabase
import org.koin.android.ext.koin.androidContext
import kotlinx.datetime.Clock
import org.koin.dsl.module
import unnamed.AssetFontLoader
import unnamed.DataLoader
import unnamed.LocationService
import unnamed.MetadataDatabaseProvider
import unnamed.SurveyController
import unnamed.UserPreferences

/**
 * What the app injects through Koin, one instance each, from the same providers the code calls
 * directly.
 */
val appModule = module {
    single<MetadataDatabase> { MetadataDatabaseProvider.get(androidContext()) }
    single { DataLoader(androidContext()) }
    single { AssetFontLoader(androidContext()) }
    single { LocationService.getInstance(androidContext()) }
    single { UserPreferences.getInstance(androidContext()) }
    // What SurveyController takes: the app's settings as the shared code asks for them, and the time.
    single<AppSettingsProvider> { (androidContext() as Application).settingsProvider }
    single<Clock> { Clock.System }
    includes(SurveyController.koinModule)
}
