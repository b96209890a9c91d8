package unnamed;

public final class ResourceLookup implements BundleProvider2
{
    public final String key;
    
    public ResourceLookup(final String key) {
        this.key = key;
    }
    
    /**
     * Resolves the stored key to a path entry again on every call.
     */
    @Override
    public final Object provide() {
        final String tag = PathEntry.tag;
        return PathEntry.Companion.from(this.key);
    }
}
