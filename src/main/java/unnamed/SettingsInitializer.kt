/*
 * Resolves Settings from the engine's Koin container when invoked as a lazy initializer.
 */
package unnamed

import org.koin.core.component.get

class SettingsInitializer(private val engine: SurveyEngine) : () -> Any {
    override fun invoke(): Any {
        return engine.get<Settings>()
    }
}
