/*
 * Base cookie spec that turns parsed header elements into cookies and passes each attribute to the
 * handler registered under its lower-cased name. Subclasses register handlers through
 * registerHandler. After that, parse lets matching handlers fill each cookie, while validate and
 * match run every registered handler against a cookie and its origin. The handler map is the only
 * state the three operations share. Its iteration order, not registration order, decides the order
 * handlers run in.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Locale;

public abstract class AbstractCookieSpec implements CookieSpec {
    /**
     * Maps an attribute name to its handler. A name must be lower case to be found by parse, which
     * lower-cases attribute names before the lookup.
     */
    public final HashMap cookieHandlers;


    public AbstractCookieSpec() {
        cookieHandlers = new HashMap(10);
    }

    /**
     * A second handler under the same name replaces the first.
     */
    public final void registerHandler(final String name, final CookieAttributeHandler handler) {
        this.cookieHandlers.put(name, handler);
    }

    @Override
    public void validate(final Cookie cookie, final CookieOrigin cookieOrigin) throws CookieException {
        ArgumentChecks.checkNotNull(cookie, "Cookie");

        final Collection<CookieAttributeHandler> values = this.cookieHandlers.values();

        for (final CookieAttributeHandler next : values) {
            next.validate(cookie, cookieOrigin);
        }
    }

    /**
     * Returns false at the first handler that rejects the cookie, so with no handlers registered
     * every cookie matches.
     */
    @Override
    public boolean match(Cookie cookie, CookieOrigin cookieOrigin) {
        final Collection<CookieAttributeHandler> values = this.cookieHandlers.values();

        for (final CookieAttributeHandler next : values) {
            if (!next.match(cookie, cookieOrigin)) {
                return false;
            }
        }
        return true;
    }

    public ArrayList parse(final HeaderElement[] headers, final CookieOrigin cookieOriginParam) throws ResponseException {
        ArrayList cookies = new ArrayList(headers.length);

        for (final HeaderElement header : headers) {
            final String name = header.getName();
            final String value = header.getValue();

            if (name == null || name.length() == 0) {
                throw new ResponseException("Cookie name may not be empty");
            }

            final BasicClientCookie cookie = new BasicClientCookie(name, value);
            int lastSlashIndex;
            String cookiePath;

            // Default path and domain based on actual origin.
            CookieOrigin cookieOrigin = cookieOriginParam;
            // The default path is the origin path cut at its last slash: "/a/b/c" gives "/a/b",
            // and "/a" gives "/" because index 0 is moved to 1. A path with no slash is kept
            // whole.
            cookiePath = cookieOrigin.path;
            lastSlashIndex = cookiePath.lastIndexOf('/');
            if (lastSlashIndex >= 0) {
                if (lastSlashIndex == 0) {
                    //Do not remove the very first slash
                    lastSlashIndex = 1;
                }
                cookiePath = cookiePath.substring(0, lastSlashIndex);
            }
            cookie.cookiePath = cookiePath;
            cookie.setDomain(cookieOrigin.host);

            final NameValuePair[] parameters = header.getParameters();
            // Attributes are walked from last to first. When a name repeats, its earliest
            // occurrence is stored last in attribs and is the last one its handler parses.
            for (int j = parameters.length - 1; j >= 0; j--) {
                final NameValuePair attribute = parameters[j];
                // Locale.ENGLISH keeps the lower-casing independent of the device locale.
                final String s = attribute.getName().toLowerCase(Locale.ENGLISH);
                final String value2 = attribute.getValue();
                cookie.attribs.put(s, value2);

                final CookieAttributeHandler cookieHandler = (CookieAttributeHandler) this.cookieHandlers.get(s);
                if (cookieHandler != null) {
                    cookieHandler.parse(cookie, attribute.getValue());
                }
            }

            cookies.add(cookie);
        }

        return cookies;
    }

}
