/*
 * A shared, stateless function that takes a Request and returns the KotlinTypeRef of its session.
 * It null-checks the request, the session and the type on the way.
 */
package unnamed;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class RenderTargetExtractor extends Lambda implements Function1 {
    public static final RenderTargetExtractor INSTANCE = new RenderTargetExtractor(1);

    public RenderTargetExtractor(int i) {
        super(i);
    }

    @Override
    public final Object invoke(Object obj) {
        Request request = (Request) obj;
        request.getClass();
        Session2 session = request.getSession();
        session.getClass();
        KotlinTypeRef typeRef = session.getType();
        typeRef.getClass();
        return typeRef;
    }
}
