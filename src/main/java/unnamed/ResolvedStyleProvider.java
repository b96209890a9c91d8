/*
 * Deferred computation that builds type attributes from baseStyle, the current session settings
 * and the density source's active flag, then erases the upper bound for sessionKey through the
 * registry's eraser.
 */
package unnamed;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class ResolvedStyleProvider extends Lambda implements Function0 {
    public final ErasureRegistry registry;
    public final SessionKey sessionKey;
    public final JavaTypeAttributes baseStyle;
    public final SessionSource fontSource;
    public final DensitySource densitySource;

    public ResolvedStyleProvider(ErasureRegistry registry, SessionKey sessionKey, JavaTypeAttributes baseStyle, SessionSource fontSource, DensitySource densitySource) {
        super(0);
        this.registry = registry;
        this.sessionKey = sessionKey;
        this.baseStyle = baseStyle;
        this.fontSource = fontSource;
        this.densitySource = densitySource;
    }

    @Override
    public final Object invoke() {
        SessionSettings settings;
        UpperBoundEraser eraser = this.registry.eraser;
        SessionSource source = this.fontSource;
        // The session is read on every invoke, so the settings reflect the session at call time;
        // with no session, null is passed as the settings.
        Session session = source.getSession();
        if (session != null) {
            settings = session.getSettings();
        } else {
            settings = null;
        }
        // The inner copy sets the session settings and the outer copy sets the
        // densitySource.isActive() flag, and the result goes to eraseUpperBound together with
        // sessionKey.
        return eraser.eraseUpperBound(this.sessionKey, JavaTypeAttributes.copy(JavaTypeAttributes.copy(this.baseStyle, null, false, null, settings, 31), null, this.densitySource.isActive(), null, null, 59));
    }
}
