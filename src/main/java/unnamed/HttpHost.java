/*
 * Immutable scheme, host and port that print as host strings and URIs and compare
 * case-insensitively. The constructor keeps the host as given for output and lower-cased copies
 * for equality and hashing. A null scheme becomes http, and a port of -1 is left out of printed
 * forms.
 */
package unnamed;

import java.util.Locale;

public final class HttpHost implements Cloneable {
    public final int port;
    public final String normalizedHost;
    public final String normalizedScheme;
    public final String hostName;

    public HttpHost(String hostName, int port, String scheme) {
        if (hostName == null) {
            Checks2.illegalArgument("Host name may not be null");
            throw null;
        } else {
            this.hostName = hostName;
            // Locale.ENGLISH keeps lower-casing the same under any default locale.
            this.normalizedHost = hostName.toLowerCase(Locale.ENGLISH);
            if (scheme != null) {
                this.normalizedScheme = scheme.toLowerCase(Locale.ENGLISH);
            } else {
                this.normalizedScheme = "http";
            }
            this.port = port;
        }
    }

    /**
     * Host "Host1" with port 8080 gives "Host1:8080"; with port -1 only "Host1".
     */
    public final String toHostString() {
        CharArrayBuffer buffer = new CharArrayBuffer(32);
        buffer.append(this.hostName);
        int i = this.port;
        if (i != -1) {
            buffer.append(':');
            buffer.append(Integer.toString(i));
        }
        return buffer.toString();
    }

    public final String toUriString() {
        CharArrayBuffer buffer = new CharArrayBuffer(32);
        buffer.append(this.normalizedScheme);
        buffer.append("://");
        buffer.append(this.hostName);
        int i = this.port;
        if (i != -1) {
            buffer.append(':');
            buffer.append(Integer.toString(i));
        }
        return buffer.toString();
    }

    @Override
    public final Object clone() throws CloneNotSupportedException {
        return super.clone();
    }

    @Override
    public final boolean equals(Object obj) {
        boolean z = obj == null;
        boolean z2 = false;
        if (z) {
            return false;
        } else if (this == obj) {
            return true;
        } else if (obj instanceof HttpHost) {
            HttpHost other = (HttpHost) obj;
            // Hosts "HOST1" and "host1" with the same port and scheme are equal.
            if (this.normalizedHost.equals(other.normalizedHost) && this.port == other.port && this.normalizedScheme.equals(other.normalizedScheme)) {
                z2 = true;
            }
        }
        return z2;
    }

    @Override
    public final int hashCode() {
        // Uses the same three normalized fields that equals compares, so equal hosts hash alike.
        return LangUtils.hashCode(LangUtils.hashCode(17, this.normalizedHost) * 37 + this.port, this.normalizedScheme);
    }

    @Override
    public final String toString() {
        return toUriString();
    }
}
