/*
 * Shared one-argument lambda that reads a semantics node's configuration and returns what its
 * properties hold under ResultKeys.MARKER_KEY.
 */
package unnamed;

import androidx.compose.ui.semantics.SemanticsConfiguration;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class ResultSelector extends Lambda implements Function1 {
    public static final ResultSelector INSTANCE;

    public ResultSelector(int arity) {
        super(arity);
    }

    @Override
    public final Object invoke(final Object o) {
        final SemanticsNode semanticsNode = (SemanticsNode) o;
        final SemanticsConfiguration config = semanticsNode.getConfig();
        final PropertyKey<Unit> key = ResultKeys.MARKER_KEY;
        return config.props.get(key);
    }

    static {
        // Arity 1 matches the single node argument that invoke expects.
        INSTANCE = new ResultSelector(1);
    }
}
