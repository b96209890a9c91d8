/*
 * Casts the untyped arguments and fills each unset change-flag slot from a composer query, then
 * either forwards to a91.c with the flags reordered or calls composer.v().
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class ComposeBlockContent implements k23 {
    @Override // unnamed.k23
    public final Object invoke(Object title, Boolean enabled, Object block, Object content, Object action, a21 composer, Integer changed) {
        int i2;
        String str = (String) title;
        boolean booleanValue = enabled;
        o81 blockValue = (o81) block;
        f23 contentValue = (f23) content;
        Function0 actionValue = (Function0) action;
        int flags = changed;
        i35.a modifier = i35.a.a;
        // Each argument has a three-bit slot in flags; a zero slot gets the higher code when the
        // query returns true (here 4, else 2).
        if ((flags & 6) == 0) {
            if (composer.K(modifier)) {
                i2 = 4;
            } else {
                i2 = 2;
            }
            flags |= i2;
        }
        if ((flags & 48) == 0) {
            flags |= composer.K(str) ? 32 : 16;
        }
        if ((384 & flags) == 0) {
            flags |= composer.d(booleanValue) ? 256 : 128;
        }
        int i3 = flags;
        if ((3072 & i3) == 0) {
            i3 |= composer.K(blockValue) ? 2048 : 1024;
        }
        if ((24576 & i3) == 0) {
            i3 |= composer.k(contentValue) ? 16384 : 8192;
        }
        if ((196608 & i3) == 0) {
            i3 |= composer.k(actionValue) ? 131072 : 65536;
        }
        if (composer.C(i3 & 1, (599187 & i3) != 599186)) {
            // The shifts reorder slots to match a91.c's argument order: title, enabled and block
            // move down one slot, the modifier slot moves from bits 1-3 to bits 10-12, and content
            // and action stay where they are.
            a91.c(str, booleanValue, blockValue, modifier, contentValue, actionValue, composer, (458752 & i3) | (((i3 >> 3) & 1022) | ((i3 << 9) & 7168) | (57344 & i3)));
        } else {
            composer.v();
        }
        return Unit.INSTANCE;
    }
}
