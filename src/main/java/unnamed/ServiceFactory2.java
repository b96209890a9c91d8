package unnamed;

import kotlin.jvm.functions.Function2;

public final class ServiceFactory2 implements Function2 {
    @Override
    public final Object invoke(Object scope, Object request) {
        // Both dependencies are looked up in the scope by class, with null for the two extra
        // arguments.
        Scope3 parent = (Scope3) scope;
        Request2 params = (Request2) request;
        return new SurveyController(
                (SurveyService) parent.get(ReflectionUtils.reflectionFactory.classOf(SurveyService.class), null, null),
                (Clock2) parent.get(ReflectionUtils.reflectionFactory.classOf(Clock2.class), null, null)
        );
    }
}
