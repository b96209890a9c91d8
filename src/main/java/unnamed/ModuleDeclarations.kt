package unnamed

import org.koin.android.ext.koin.androidApplication
import org.koin.android.ext.koin.androidContext
import org.koin.core.module.Module

/** Declares what a module provides (kind 0: the locations repository and its favourites controller). */
class ModuleDeclarations(private val kind: Int) {
    fun declare(module: Module) {
        module.single { LocationsRepository(androidApplication()) }
        module.factory { params -> FavoritesController(ScoreCalculator(), params.get(), FavoritesDatabase.getInstance(androidContext())) }
    }
}
