/*
 * A future whose pending description shows the tag of its completer, which it reads through a
 * reference held in the handle.
 */
package unnamed;

public final class CompleterFuture extends AbstractSafeFuture {
    public final SafeFutureHandle completer;

    public CompleterFuture(SafeFutureHandle completer) {
        this.completer = completer;
    }

    @Override
    public final String pendingToString() {
        FutureCompleter futureCompleter = (FutureCompleter) completer.completerRef.get();
        // A null result from get means the completer is no longer reachable, so the text reports
        // that instead of a tag.
        if (futureCompleter == null) {
            return "Completer object has been garbage collected, future will fail soon";
        }
        // A tag of "load" gives "tag=[load]"; a null tag prints as "tag=[null]".
        return TextConcat.concat("tag=[", String.valueOf(futureCompleter.tag), "]");
    }
}
