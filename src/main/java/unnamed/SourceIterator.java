/*
 * Zero-argument function whose result depends on kind. 0 iterates an Iterable source, and 1 wraps
 * a Function1 in a closed CompositionState. Any other value reads the next entry of a
 * ZipInputStream, which is null once entries run out.
 */
package unnamed;

import java.util.zip.ZipInputStream;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class SourceIterator implements Function0 {
    public final int kind;
    public final Object source;

    public SourceIterator(int kind, Object source) {
        this.kind = kind;
        this.source = source;
    }

    @Override
    public final Object invoke() {
        try {
            int kind = this.kind;
            Object source = this.source;
            switch (kind) {
                case 0:
                    return ((Iterable) source).iterator();
                case 1:
                    return new CompositionState(SourceStatus.Closed, (Function1) source);
                default:
                    return ((ZipInputStream) source).getNextEntry();
            }
        } catch (Throwable th) {
            // rethrow never returns, so this throw only satisfies the compiler; the original
            // throwable, including a checked IOException, propagates unchanged.
            throw rethrow(th);
        }
    }

    // Rethrows any throwable, checked or not, without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable th) throws T {
        throw (T) th;
    }

    /**
     * Fixes kind to 1, so invoke takes the CompositionState branch.
     */
    public SourceIterator(Function1 source) {
        this.kind = 1;
        this.source = source;
    }
}
