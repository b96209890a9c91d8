/*
 * No-argument function that launches block in scope through Launcher.launch with
 * CoroutineStart.UNDISPATCHED, wrapped in a Runner. It returns Unit without keeping what launch
 * returns.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlinx.coroutines.CoroutineScope;

public final class ScopeLauncher implements Function0 {
    public final CoroutineScope scope;
    public final Function1 block;
    public final Object invoke() {
        Launcher.launch(scope, null, CoroutineStart.UNDISPATCHED, new Runner(block, null), 1);
        return Unit.INSTANCE;
    }

    public ScopeLauncher(CoroutineScope scope, Function1 block) {
        super();
        this.scope = scope;
        this.block = block;
    }
}
