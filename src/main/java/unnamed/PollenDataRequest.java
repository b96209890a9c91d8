package unnamed;

/**
 * Downloads the current pollen GeoJSON into the cache; the fragment reads the cached file itself,
 * so the result carries no value.
 */
public final class PollenDataRequest extends CachedFileLoader2<Void> {

    public PollenDataRequest(UrlRequest urlRequest) {
        super(urlRequest);
    }

    @Override
    public final Void load() throws Exception {
        loadWithCache();
        return null;
    }
}
