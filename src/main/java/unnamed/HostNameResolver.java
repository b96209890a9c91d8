/*
 * Refreshes a HostNameCache by storing the local host's canonical name and a new expiry time, then
 * clearing the refreshing flag.
 */
package unnamed;

import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.concurrent.Callable;

public final class HostNameResolver implements Callable {

	public final HostNameCache owner;

	public HostNameResolver(HostNameCache cache) {
		owner = cache;
	}

	@Override
	public final Object call() throws UnknownHostException {
		HostNameCache cache = this.owner;

		try {
			// Throws NullPointerException when timeSource is null, before any lookup.
			cache.timeSource.getClass();

			cache.hostName = InetAddress.getLocalHost().getCanonicalHostName();

			// the resolved name stays valid until now plus the cache duration
			cache.expiresAt = System.currentTimeMillis() + cache.cacheDurationMillis;
			return null;

		} finally {
			// The flag is cleared even when the lookup throws UnknownHostException.
			cache.refreshing.set(false);
		}
	}
}
