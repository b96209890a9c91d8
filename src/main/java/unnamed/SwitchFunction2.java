/*
 * A single Function1 that acts as one of three functions depending on kind. Kind 1 returns the
 * sine of a Double. Kind 0 returns whether a text part is not a StyledPart. Any other kind writes
 * to a TextSink and returns Unit.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class SwitchFunction2 implements Function1 {

    /**
     * Must agree with the runtime type of the argument passed to invoke, since each branch casts
     * it.
     */
    public final int kind;

    public SwitchFunction2(int kind){
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object input) {
        switch (kind) {
            case 1:
                return Math.sin((Double) input);
            case 0:
                return !((TextContent.Part) input instanceof StyledPart);
            default:
                TextSink sink = (TextSink.Default) input;
                sink.write("");
                return Unit.INSTANCE;
        }
    }

}
