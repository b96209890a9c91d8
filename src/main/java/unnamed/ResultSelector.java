package unnamed;

import androidx.compose.ui.semantics.SemanticsConfiguration;

public final class ResultSelector extends AbstractLambda implements Function1 {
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
        INSTANCE = new ResultSelector(1);
    }
}
