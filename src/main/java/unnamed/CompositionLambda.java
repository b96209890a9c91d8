/*
 * Two-argument composable callback that calls ProvidedContent.compose with the stored owner, key,
 * mode and value plus the supplied composer. The incoming Integer argument is only null-checked,
 * and the changed flags passed on come from BitUtils.updateFlags(1).
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class CompositionLambda implements Function2 {
    public final Object key;
    public final Attrib owner;
    public final int mode;
    public final Object value;

    public CompositionLambda(Attrib owner,
                             Object key,
                             int mode,
                             Object value,
                             int flags) {
        this.owner = owner;
        this.key = key;
        this.mode = mode;
        this.value = value;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        ComposeScope composer = (ComposeScope) obj;
        ((Integer) obj2).getClass();
        int changed1 = BitUtils.updateFlags(1);
        ProvidedContent.compose(this.owner, this.key, this.mode, this.value, composer, changed1);
        return Unit.INSTANCE;
    }
}
