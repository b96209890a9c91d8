package unnamed;

public final class LoadingIndicatorKt {
    public static final float SPACING;

    static {
        // 50 / 2.4142137 ≈ 20.71.
        SPACING = 25.0f * 2.0f / 2.4142137f;
    }

    public static final void ProgressBox(vh5 slot, i35 modifier, long j, a21 c, int i) {
        k21 composer = c.p(1776202187);
        int changed = (composer.K(slot) ? 4 : 2) | i | (composer.K(modifier) ? 32 : 16) | 128;
        if (composer.C(changed & 1, (changed & 147) != 146)) {
            composer.v0();
            if ((i & 1) != 0 && !composer.c0()) {
                composer.v();
                changed &= -897;
            } else {
                changed &= -897;
                // In this branch j is replaced by a fixed default.
                j = 9205357640488583168L;
            }
            composer.V();
            boolean z = (changed & 14) == 4;
            Object f = composer.f();
            // The ec lambda is rebuilt only when slot changed or nothing is cached, so it is
            // reused across recompositions.
            if (z || f == a21.a.a) {
                f = new ec(0, slot);
                composer.E(f);
            }
            i35 innerModifier = z47.a(modifier, false, (q13) f);
            sg.a(slot, r7.a.b, sz0.b(-1653527038, new fc(j, innerModifier), composer), composer, (changed & 14) | 432);
        } else {
            composer.v();
        }
        // Registers a restart lambda with the same arguments so this call can recompose on its
        // own.
        ud6 update = composer.W();
        if (update != null) {
            update.d = new gc(slot, modifier, j, i);
        }
    }

    public static final void SpacerBox(i35 modifier, a21 c, int i, int i2) {
        k21 composer = c.p(694251107);
        int useDefault = i2 & 1;
        int changed;
        if (useDefault != 0) {
            changed = i | 6;
        } else {
            changed = (composer.K(modifier) ? 4 : 2) | i;
        }
        if (composer.C(changed & 1, (changed & 3) != 2)) {
            // Bit 0 of i2 means modifier was omitted, so it defaults to i35.a.a.
            if (useDefault != 0) {
                modifier = i35.a.a;
            }
            pl7.a(composer, z11.a(androidx.compose.foundation.layout.b.g(modifier, SPACING, 25.0f), new ic()));
        } else {
            composer.v();
        }
        ud6 update = composer.W();
        if (update != null) {
            update.d = new hc(modifier, i, i2);
        }
    }
}
