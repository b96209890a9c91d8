/*
 * A Koin definition function that creates a new SurveyController on each call. The SurveyService
 * and Clock it needs are resolved from the scope it is given.
 */
package unnamed;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Reflection;
import kotlinx.datetime.Clock;
import org.koin.core.parameter.ParametersHolder;
import org.koin.core.scope.Scope;

public final class ServiceFactory2 implements Function2 {
    @Override
    public final Object invoke(Object scope, Object request) {
        Scope parent = (Scope) scope;
        ParametersHolder params = (ParametersHolder) request;
        // Each dependency is looked up by its class alone, with no qualifier and no parameters.
        return new SurveyController(
                (SurveyService) parent.get(Reflection.getOrCreateKotlinClass(SurveyService.class), null, null),
                (Clock) parent.get(Reflection.getOrCreateKotlinClass(Clock.class), null, null)
        );
    }
}
