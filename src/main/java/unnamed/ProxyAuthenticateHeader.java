/*
 * Challenge strategy constant for status 407 and the Proxy-Authenticate header name.
 */
package unnamed;

import java.util.Collection;

public final class ProxyAuthenticateHeader extends ChallengeStrategy {
    public static final ProxyAuthenticateHeader PROXY_AUTHENTICATE = new ProxyAuthenticateHeader(407, "Proxy-Authenticate");

    @Override
    public final Collection<String> interpret(HttpRequestConfig name) {
        return null;
    }

    public ProxyAuthenticateHeader(int i, String name) {
        super(i, name);
    }
}
