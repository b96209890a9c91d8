/*
 * Builds, once at class load, a Koin module holding one singleton definition of AppSingleton in
 * the root scope, made by definitionFactory, and publishes it as APP_MODULE.
 */
package unnamed;

import kotlin.Unit;

public final class AppModuleHolder {
    public static final KoinModule APP_MODULE;

    static {
        KoinModule koinModule = new KoinModule(0);
        DefinitionFactory definitionFactory = new DefinitionFactory(0);
        Scope2 scope2 = new Scope2<>(ScopeRegistry.rootScopeQualifier, ReflectionUtils.reflectionFactory.classOf(AppSingleton.class), definitionFactory, Kind.Singleton);
        koinModule.add(new SingletonProvider<>(scope2));
        Unit unit = Unit.INSTANCE;
        APP_MODULE = koinModule;
    }
}
