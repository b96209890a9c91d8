/*
 * Suspension state for HttpParser.parseHeaders. Its fields hold the parser's locals across a
 * suspension, and invokeSuspend stores the resumed value and calls parseHeaders again with this
 * object as the continuation.
 */
package unnamed;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

@DebugMetadata(c = "io.ktor.http.cio.HttpParserKt", f = "HttpParser.kt", l = 122, m = "parseHeaders")
public final class ParseHeadersContinuation extends ContinuationImpl {

    public StringHashTable builder;
    public TextReader reader;
    public HeaderValues headers;
    public ParserContext context;
    public Object result;
    public int label;

    public ParseHeadersContinuation(Continuation continuation) {
        super(continuation);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The top bit of label is set before re-entry; parseHeaders gets nulls for its other
        // arguments and this object.
        label |= Integer.MIN_VALUE;
        return HttpParser.parseHeaders(null, null, null, this);
    }
}
