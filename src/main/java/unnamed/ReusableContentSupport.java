/*
 * Composable entry point for a subcomposition layout. ReusableContent remembers one
 * SubcomposeLayoutState per call site and hands it, with the modifier and measure policy, to
 * ReusableContentInner, which writes them onto a layout node. Both functions take packed change
 * flags and skip their body when every argument is known to be unchanged. Each also registers a
 * lambda that re-runs the same call with the same arguments when its scope restarts.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

public final class ReusableContentSupport {
    public static final Object REUSED_SLOT_ID = new Object() {
        @Override
        public final String toString() {
            return "ReusedSlotId";
        }
    };
    public static final Object REUSE_SENTINEL = new Object();

    public static final void ReusableContent(Modifier modifier, Function2<? super SubcomposeMeasureScope, ? super Constraints, ? extends MeasureResult> measurePolicy, Composer composer, int i, int i2) {
        int i3;
        ComposerImpl p = composer.p(-1298353104);
        // Bit 0 of i2 marks the modifier as defaulted; its flag bits are then forced to 6 and no
        // comparison is made.
        int i4 = i2 & 1;
        if (i4 != 0) {
            i3 = i | 6;
        } else if ((i & 6) == 0) {
            // Each parameter has three flag bits: 4 means changed since the last composition and 2
            // means the same. The measure policy uses the next slot, so its values are 32 or 16.
            i3 = (p.K(modifier) ? 4 : 2) | i;
        } else {
            i3 = i;
        }
        if ((i & 48) == 0) {
            i3 |= p.k(measurePolicy) ? 32 : 16;
        }
        // 19 masks bit 0 plus the low bits of both parameter slots; a value of 18 (2 plus 16)
        // means both arguments are unchanged, which lets the body be skipped.
        if (p.C(i3 & 1, (i3 & 19) != 18)) {
            if (i4 != 0) {
                modifier = Modifier.a.a;
            }
            Object f = p.f();
            // The state is created only on the first composition at this call site and reused
            // afterwards.
            if (f == Composer.a.a) {
                f = new SubcomposeLayoutState();
                p.E(f);
            }
            // Shifting left by 3 moves each parameter's flags one slot up, because the inner
            // function takes the state first; 1008 keeps only bits 4 to 9, the two shifted slots.
            ReusableContentInner((SubcomposeLayoutState) f, modifier, measurePolicy, p, (i3 << 3) & 1008);
        } else {
            p.v();
        }
        ScopeUpdate scopeUpdate = p.W();
        if (scopeUpdate != null) {
            Modifier modifier2 = modifier;
            final class ReusableContentLambda extends Lambda implements Function2 {
                public ReusableContentLambda() {
                    super(2);
                }

                @Override
                public final Object invoke(Object obj, Object obj2) {
                    Composer composer2 = (Composer) obj;
                    ((Number) obj2).intValue();
                    int f2 = ChangedFlags.updateChangedFlags(i | 1);
                    int i5 = i2;
                    ReusableContentSupport.ReusableContent(modifier2, measurePolicy, composer2, f2, i5);
                    return Unit.INSTANCE;
                }
            }
            scopeUpdate.block = new ReusableContentLambda();
        }
    }

    public static final void ReusableContentInner(SubcomposeLayoutState state, Modifier modifier, Function2 measurePolicy, Composer composer, int i) {
        int i2;
        ComposerImpl p = composer.p(-511989831);
        if ((i & 6) == 0) {
            i2 = (p.k(state) ? 4 : 2) | i;
        } else {
            i2 = i;
        }
        if ((i & 48) == 0) {
            i2 |= p.K(modifier) ? 32 : 16;
        }
        if ((i & 384) == 0) {
            i2 |= p.k(measurePolicy) ? 256 : 128;
        }
        // 147 covers bit 0 and the low bits of all three slots; 146 (2 plus 16 plus 128) means all
        // three arguments are unchanged.
        if (p.C(i2 & 1, (i2 & 147) != 146)) {
            int hashCode = Long.hashCode(p.T);
            ComposerImpl.b N = p.N();
            Modifier c = ModifierMaterializer.materialize(p, modifier);
            ObservableMap P = p.P();
            p.r();
            if (p.S) {
                p.l(androidx.compose.ui.node.e.a.b);
            } else {
                p.B();
            }
            // Each write copies one value onto the node: the state, N, the measure policy, P, the
            // init entry, the materialized modifier and the hash.
            CollectionUtils.set(p, state.c, state);
            CollectionUtils.set(p, state.d, N);
            CollectionUtils.set(p, state.e_3, measurePolicy);
            CollectionUtils.set(p, ComposeUiNode.a.d_3, P);
            CollectionUtils.init(p, ComposeUiNode.a.g);
            CollectionUtils.set(p, ComposeUiNode.a.c_3, c);
            CollectionUtils.setKeyHash(p, hashCode, ComposeUiNode.a.f);
            p.U(true);
            // The side effect tied to the state is registered only when p.s() is false, and it is
            // rebuilt when the state differs from the remembered one.
            if (!p.s()) {
                p.L(-1259244916);
                boolean k = p.k(state);
                Object f = p.f();
                if (k || f == Composer.a.a) {
                    f = new SubcomposeStateEffect(state);
                    p.E(f);
                }
                Supplier supplier = (Supplier) f;
                SideEffectDefault sideEffectDefault = SideEffectDefaults.DEFAULT;
                p.x(supplier);
            } else {
                p.L(-1266202711);
            }
            p.U(false);
        } else {
            p.v();
        }
        ScopeUpdate W = p.W();
        if (W != null) {
            W.block = new SubcomposeLayoutRestartLambda(state, modifier, measurePolicy, i);
        }
    }
}
