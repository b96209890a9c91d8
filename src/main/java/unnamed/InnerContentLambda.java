/*
 * A composable body taking a ComposeScope and an int of flags. When the scope says to run, it lays
 * out the function held in contentState through ContentContainer.layout, with semantics built from
 * a remembered property function; otherwise it skips to the group end.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;
import kotlinx.coroutines.CoroutineScope;

public final class InnerContentLambda extends Lambda implements Function2 {

    public final ValueState contentState;

    public InnerContentLambda(ValueState contentState) {
        super(2);
        this.contentState = contentState;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        ComposeScope p1Scp = (ComposeScope)p1;
        int p2Int = ((Number)p2).intValue();

        if (p1Scp.shouldExecute(p2Int & 1, (p2Int & 3) != 2)) {
            Object p1F = p1Scp.rememberedValue();

            // EMPTY means nothing is remembered yet, so the setter is stored once and reused on
            // later runs.
            if (p1F == ComposeScope.Companion.EMPTY) {
                p1F = AnnotationSetterFunction.INSTANCE;
                p1Scp.updateRememberedValue(p1F);
            }

            Function1 properties = (Function1) p1F;

            ContentContainer.layout(SemanticsModifiers.semantics(CoroutineScope.Companion.INSTANCE, false, properties), (Function2)this.contentState.getValue(), p1Scp, 0);
        } else {
            p1Scp.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
