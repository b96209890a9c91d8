/*
 * One-argument function whose kind picks the behaviour for a payload fixed at construction. Kind 0
 * puts, under TimeKeys.TIME, a Cursor placement anchored at Middle for the ContentSlot's id into
 * the given ScopeBuilder and returns Unit. Any other kind returns a new ProviderImpl built from
 * the payload as a Provider.Config.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class SwitchFunction implements Function1 {
    public final int kind;
    public final Object payload;

    public SwitchFunction(int i, Object obj) {
        this.kind = i;
        this.payload = obj;
    }

    @Override // unnamed.Function1
    public final Object invoke(Object obj) {
        switch (this.kind) {
            case 0:
                ContentSlot content = (ContentSlot) this.payload;
                ScopeBuilder scopeBuilder = (ScopeBuilder) obj;
                scopeBuilder.put(TimeKeys.TIME, new Placement(CursorStyle.Cursor, content.getId(), Anchor.Middle, true));
                return Unit.INSTANCE;
            default:
                Provider.Config config = (Provider.Config) this.payload;
                // The argument is not used beyond this cast, but it must still be a Params or the
                // cast throws.
                Params params = (Params) obj;
                return new ProviderImpl(config);
        }
    }
}
