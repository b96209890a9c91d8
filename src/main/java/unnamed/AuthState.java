/*
 * Mutable record of one authentication exchange: the challenge state, the chosen scheme, queued
 * challenges and credentials. reset puts every field back to its initial value, and toString
 * summarizes the state and scheme without printing any credential content.
 */
package unnamed;

import java.util.LinkedList;

public final class AuthState {
    public AuthenticationScheme authScheme;
    public LinkedList challengeQueue;
    public UserCredentials credentials;
    public ChallengeState state = ChallengeState.UNCHALLENGED;

    public final void reset() {
        this.state = ChallengeState.UNCHALLENGED;
        this.challengeQueue = null;
        this.authScheme = null;
        this.credentials = null;
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("state:");
        sb.append(this.state);
        sb.append(";");
        if (this.authScheme != null) {
            sb.append("auth scheme:");
            sb.append(this.authScheme.getName());
            sb.append(";");
        }
        // Only the presence of credentials is reported, so their values never appear in the
        // string.
        if (this.credentials != null) {
            sb.append("credentials present");
        }
        return sb.toString();
    }
}
