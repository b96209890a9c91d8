/*
 * Each read passes its argument straight to configStore and returns that store's result.
 * insertAll, deleteByKey and setState throw before the wrapped store is touched.
 */
package unnamed;

/**
 * A read-only wrapper around a config store.
 *
 * This wrapper allows reading from the wrapped config store but prevents any modification operations.
 */
public final class ReadOnlyWrapper implements ConfigStore {
	/**
	 * The wrapped config store.
	 */
	public final ConfigStore configStore;

	/**
	 * The parameter is typed HttpResponseProxy, so only such stores can be wrapped, but it is held
	 * as a ConfigStore.
	 */
	public ReadOnlyWrapper(HttpResponseProxy configStore) {
		this.configStore = configStore;
	}

	@Override
	public final Header findByKey(String key) {
		return configStore.findByKey(key);
	}

	@Override
	public final HeaderIterator openReader(String key) {
		return configStore.openReader(key);
	}

	@Override
	public final void insertAll(Header[] entry) {
		// Throws for any input, including a null or empty array, and forwards nothing.
		throw new UnsupportedOperationException("No modification allowed");
	}

	@Override
	public final Header[] findAllByKey(String key) {
		return configStore.findAllByKey(key);
	}

	@Override
	public final Header[] getAllEntries() {
		return configStore.getAllEntries();
	}

	@Override
	public final SchemaInfo getSchema() {
		return configStore.getSchema();
	}

	@Override
	public final ContentSource getState() {
		return configStore.getState();
	}

	@Override
	public final ChannelInfo getChannel() {
		return configStore.getChannel();
	}

	@Override
	public final void deleteByKey(String key) {
		// Throws for every key, whether or not that key exists in the wrapped store.
		throw new UnsupportedOperationException("No modification allowed");
	}

	@Override
	public final void setState(ContentSource value) {
		throw new UnsupportedOperationException("No modification allowed");
	}
}
