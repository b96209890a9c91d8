/*
 * A setter contract for Sentry scope data: user, tags, environment, sample rate, screen,
 * transaction and dist.
 */
package unnamed;

import java.util.Map;

public interface SentryScope {
    void setUser(io.sentry.protocol.p user);

    void setTags(Map<String, String> tags);

    void setEnvironment(String environment);

    void setSampleRate(Double sampleRate);

    void setScreen(String screen);

    void setTransaction(String transaction);

    void setDist(String dist);
}
