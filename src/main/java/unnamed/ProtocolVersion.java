/*
 * An immutable protocol name with major and minor numbers, plus shared constants for common HTTP,
 * SPDY and QUIC versions. Equality and hashing use all three fields, and toString renders the
 * name, a slash, then major.minor.
 */
package unnamed;

public final class ProtocolVersion {
    public final String Proto;
    public final int    major;
    public final int    minor;
    public static final ProtocolVersion HTTP_3  = new ProtocolVersion("HTTP", 3, 0);
    public static final ProtocolVersion HTTP_2  = new ProtocolVersion("HTTP", 2, 0);
    public static final ProtocolVersion HTTP_11 = new ProtocolVersion("HTTP", 1, 1);
    public static final ProtocolVersion HTTP_10 = new ProtocolVersion("HTTP", 1, 0);
    public static final ProtocolVersion SPDY_3  = new ProtocolVersion("SPDY", 3, 0);
    public static final ProtocolVersion QUIC    = new ProtocolVersion("QUIC", 1, 0);
    
    public ProtocolVersion(String proto, int major, int minor) {
        this.Proto = proto;
        this.major = major;
        this.minor = minor;
    }
    
    @Override
    public final boolean equals(Object obj) {
        boolean result = false;
        if (this != obj) {
            if (obj instanceof ProtocolVersion) {
                ProtocolVersion protocolVersion = (ProtocolVersion) obj;
                // The name comparison is case-sensitive, so a version named http is not equal to
                // HTTP_11 even when the numbers match.
                if (this.Proto.equals(protocolVersion.Proto) && this.major == protocolVersion.major && this.minor == protocolVersion.minor) {
                    return true;
                }
            }
            return result;
        }
        result = true;
        return result;
    }
    
    @Override
    public final int hashCode() {
        // Built from the same three fields that equals compares, so equal versions hash alike. The
        // minor hash is added to what HashUtils.combineHash derives from major and 31 times the
        // name hash.
        return Integer.hashCode(this.minor) + HashUtils.combineHash(this.major, this.Proto.hashCode() * 31, 31);
    }
    
    @Override
    public final String toString() {
        // For example, HTTP_11 prints as HTTP/1.1 and QUIC prints as QUIC/1.0.
        return this.Proto + "/" + this.major + "." + this.minor;
    }
}
