/*
 * Looks up the local host's InetAddress when called, so the lookup can run wherever the Callable
 * is submitted; an UnknownHostException propagates out of call().
 */
package unnamed;

import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.concurrent.Callable;

public final class LocalHostCallable implements Callable {
    public LocalHostCallable() {
    }

    @Override
    public final Object call() throws UnknownHostException {
        InetAddress localHost = InetAddress.getLocalHost();
        return localHost;
    }
}
