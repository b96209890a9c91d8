package unnamed;

import java.util.Map;

public final class MapWrapperFunction implements Function1 {
    @Override
    public final Object invoke(Object obj) {
        return new ComposableContent((Map) obj);
    }
}
