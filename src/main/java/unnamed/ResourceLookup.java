/*
 * A deferred lookup that, when invoked, builds a PathEntry from the stored key through
 * PathEntry.Companion.from.
 */
package unnamed;

import kotlin.jvm.functions.Function0;

public final class ResourceLookup implements Function0
{
    public final String key;
    
    public ResourceLookup(final String key) {
        this.key = key;
    }
    
    @Override
    public final Object invoke() {
        final String tag = PathEntry.tag;
        return PathEntry.Companion.from(this.key);
    }
}
