package unnamed

class SettingsInitializer(private val engine: SurveyEngine) : () -> Any {
    override fun invoke(): Any {
        val component: Any = engine
        // Uses the component's own scope if it has one, else Koin's root scope.
        val ty: Scope3 = if (component is ScopeComponent) component.scope else engine.getKoin().scopeRegistry.rootScope
        return ServiceLookup.resolve(ReflectionUtils.reflectionFactory, Settings::class.java, ty, null, null)
    }
}
