/*
 * Holds an authentication scope made of host, port, realm and scheme. The constructor lowercases
 * the host, uppercases the scheme and maps any negative port to -1, so equals and hashCode can
 * compare the stored fields directly. toString renders the same fields for display.
 */
package unnamed;

import java.util.Locale;

public final class AuthScope {
    static {
        new AuthScope(null, null, -1, null);
    }

    public final String host;
    public final int port;
    public final String realm;
    public final String scheme;

    public AuthScope(final String host, final String realm, final int port, final String scheme) {
        this.host = host == null ? null : host.toLowerCase(Locale.ENGLISH);
        // Every negative port collapses to -1, so ports -5 and -1 give equal scopes with equal
        // hashes.
        this.port = port < 0 ? -1 : port;
        this.realm = realm == null ? null : realm;
        this.scheme = scheme == null ? null : scheme.toUpperCase(Locale.ENGLISH);
    }

    @Override
    public final boolean equals(final Object o) {
        if (o == null) {
            return false;
        }
        if (o == this) {
            return true;
        }
        if (!(o instanceof AuthScope)) {
            // Any other type defers to Object identity, which the check above has already ruled
            // out, so the result is false.
            return super.equals(o);
        }
        AuthScope that = (AuthScope) o;
        return
                HashUtils.areEqual(this.host, that.host) &&
                this.port == that.port &&
                HashUtils.areEqual(this.realm, that.realm) &&
                HashUtils.areEqual(this.scheme, that.scheme);
    }

    @Override
    public final int hashCode() {
        int hash = 17;
        hash = HashUtils.hash(hash, this.host);
        // The port is mixed in with the same multiplier of 37 as the other fields. hashCode covers
        // all four fields that equals compares, so equal scopes hash alike.
        hash = hash * 37 + this.port;
        hash = HashUtils.hash(hash, this.realm);
        hash = HashUtils.hash(hash, this.scheme);
        return hash;
    }

    @Override
    public final String toString() {
        final StringBuffer buffer = new StringBuffer();
        if (this.scheme != null) {
            buffer.append(this.scheme.toUpperCase(Locale.ENGLISH)).append(' ');
        }
        if (this.realm != null) {
            buffer.append('\'').append(this.realm).append('\'');
        } else {
            buffer.append("<any realm>");
        }
        if (this.host != null) {
            buffer.append('@').append(this.host);
            // The port is printed only when a host is present and the port is not -1. For example,
            // host "h", port 8080 and a null realm give "<any realm>@h:8080".
            if (this.port >= 0) {
                buffer.append(':').append(this.port);
            }
        }
        return buffer.toString();
    }
}
