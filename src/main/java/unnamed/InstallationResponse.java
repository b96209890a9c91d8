/*
 * Immutable value holding five fields: uri, fid, refresh token, auth token and response code.
 * Accessors return the fields unchanged. equals compares against any InstallationResponseBase
 * through its accessor methods and treats two nulls as equal, field by field. hashCode mixes the
 * same five fields in the same order, so equal objects hash alike.
 */
package unnamed;

public final class InstallationResponse extends InstallationResponseBase {
    public final AuthToken authToken;
    public final String fid;
    public final String refreshToken;
    public final InstallationResponseBase.ResponseCode responseCode;
    public final String uri;

    /**
     * Accepts the concrete AuthTokenImpl but stores it as AuthToken. Any argument may be null, and
     * both equals and hashCode handle that.
     */
    public InstallationResponse(String uri, String fid, String refreshToken, AuthTokenImpl authToken, InstallationResponseBase.ResponseCode responseCode) {
        this.uri = uri;
        this.fid = fid;
        this.refreshToken = refreshToken;
        this.authToken = authToken;
        this.responseCode = responseCode;
    }

    @Override
    public final AuthToken authToken() {
        return authToken;
    }

    @Override
    public final String fid() {
        return fid;
    }

    @Override
    public final String refreshToken() {
        return refreshToken;
    }

    @Override
    public final InstallationResponseBase.ResponseCode responseCode() {
        return responseCode;
    }

    @Override
    public final String uri() {
        return uri;
    }

    @Override
    public final boolean equals(Object other) {
        if (other == this) return true;
        // Accepting the base type lets another InstallationResponseBase implementation equal this
        // one when all five accessor values match.
        if (!(other instanceof InstallationResponseBase)) return false;
        InstallationResponseBase installationResponse = (InstallationResponseBase) other;
        if (uri == null) {
            if (installationResponse.uri() != null) return false;
        } else if (!uri.equals(installationResponse.uri())) return false;

        if (fid == null) {
            if (installationResponse.fid() != null) return false;
        } else if (!fid.equals(installationResponse.fid())) return false;

        if (refreshToken == null) {
            if (installationResponse.refreshToken() != null) return false;
        } else if (!refreshToken.equals(installationResponse.refreshToken())) return false;

        if (authToken == null) {
            if (installationResponse.authToken() != null) return false;
        } else if (!authToken.equals(installationResponse.authToken())) return false;

        if (responseCode == null) {
            if (installationResponse.responseCode() != null) return false;
        } else if (!responseCode.equals(installationResponse.responseCode())) return false;

        return true;
    }

    @Override
    public final int hashCode() {
        // Each step XORs one field's hash into the running value, using 0 for null, and multiplies
        // by 1000003. With every field null, the result is 1000003 to the fifth power, wrapped to
        // 32 bits.
        int h = 1000003;
        int result = 1000003 * (h ^ (uri == null ? 0 : uri.hashCode()));
        result = (result ^ (fid == null ? 0 : fid.hashCode())) * 1000003;
        result = (result ^ (refreshToken == null ? 0 : refreshToken.hashCode())) * 1000003;
        result = (result ^ (authToken == null ? 0 : authToken.hashCode())) * 1000003;
        result = result ^ (responseCode == null ? 0 : responseCode.hashCode());
        return result;
    }

    @Override
    public final String toString() {
        return "InstallationResponse{uri=" + uri + ", fid=" + fid + ", refreshToken=" + refreshToken + ", authToken=" + authToken + ", responseCode=" + responseCode + "}";
    }
}
