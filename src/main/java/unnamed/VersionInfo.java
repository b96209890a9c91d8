package unnamed;

/**
 * Represents version and other build information. All instance variables are final. If the
 * package information is not available a string constant indicating that is provided instead.
 */
public final class VersionInfo {

    public final String groupId;

    public final String artifactId;

    public final String version;

    public final String buildType;

    public final String revision;

    /**
     * Null arguments become "UNAVAILABLE" so toString can drop them. A real value spelled
     * "UNAVAILABLE" is dropped the same way. The group id is fixed.
     */
    public VersionInfo(final String artifactId,
                       final String version,
                       final String type,
                       final String revision) {
        super();
        this.groupId = "ch.ubique.libs.apache.http.client";
        this.artifactId = artifactId == null ? "UNAVAILABLE" : artifactId;
        this.version = version == null ? "UNAVAILABLE" : version;
        this.buildType = type == null ? "UNAVAILABLE" : type;
        this.revision = revision == null ? "UNAVAILABLE" : revision;
    }


    /**
     * Gets the information kept in this object in readable format.
     * @return A one line String with the contained information.
     */
    @Override
    public final String toString() {
        // The capacity is the field lengths plus 20 for the prefix and separators. For example,
        // fields totalling 30 characters reserve 50.
        final StringBuilder sb =
                new StringBuilder(20 + this.groupId.length() + this.artifactId.length() +
                        this.version.length() + this.buildType.length() + this.revision.length());
        sb.append("VersionInfo(")
                .append(this.groupId)
                .append(':')
                .append(this.artifactId);
        // append version info, if available
        if (!"UNAVAILABLE".equals(this.version)) {
            sb.append(':')
                    .append(this.version);
        }
        // append buildtype info, if available
        if (!"UNAVAILABLE".equals(this.buildType)) {
            sb.append(':')
                    .append(this.buildType);
        }
        sb.append(')');
        // append revision, if available
        if (!"UNAVAILABLE".equals(this.revision)) {
            sb.append('@')
                    .append(this.revision);
        }
        return sb.toString();
    }

}
