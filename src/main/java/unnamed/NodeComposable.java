/*
 * Composable body, called with a Composer and a flags integer, that emits one layout node using a
 * box measure policy for Alignment.a.a and then runs its children inside it. When C allows it, a
 * StateCallback built on scrollState is created if f() returns the Composer.a.a sentinel, and is
 * then stored through E. That callback is attached to the content modifier, the node's measure
 * policy, locals, key hash and materialized modifier are set, and columnContent and rowScope run
 * before J(). Otherwise v() is called.
 */
package unnamed;

import androidx.compose.ui.node.e$a;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class NodeComposable implements Function2 {

    public final Modifier content;

    public final ScrollStateHolder scrollState;

    public final ContentLambda columnContent;

    public final ContentRenderer rowScope;

    public final RenderScope modifierState;

    public NodeComposable(Modifier content, ScrollStateHolder scrollState, ContentLambda columnContent, ContentRenderer rowScope, RenderScope modifierState) {
        this.content = content;
        this.scrollState = scrollState;
        this.columnContent = columnContent;
        this.rowScope = rowScope;
        this.modifierState = modifierState;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        int flags = (Integer) obj2;
        // C receives bit 0 of flags and whether the low two bits differ from 2; for example, flags
        // 2 gives (0, false) and flags 3 gives (1, true).
        if (composer.C(flags & 1, (flags & 3) != 2)) {
            Object remembered = composer.f();
            if (remembered == Composer.a.a) {
                remembered = new StateCallback(0, scrollState);
                composer.E(remembered);
            }
            Function1 callback = (Function1) remembered;
            Modifier modifier = ModifierCallbacks.withCallback(content, callback);
            MeasurePolicy measurePolicy = BoxMeasurePolicies.forAlignment(Alignment.a.a, true);
            int keyHash = Long.hashCode(composer.w());
            CompositionLocalMap localMap = composer.z();
            Modifier materialized = ComposedModifiers.materialize(composer, modifier);
            e$a factory = ComposeUiNode.a.b_3;
            // When t() returns null, the method calls ComposeErrors.invalidApplier and ends in
            // throw null, so no node is emitted.
            if (composer.t() == null) {
                ComposeErrors.invalidApplier();
                throw null;
            }
            // Emit the layout node and apply its properties.
            composer.r();
            if (composer.m()) {
                composer.l(factory);
            } else {
                composer.B();
            }
            // Node properties are set only after the m() branch has chosen between l(factory) and
            // B(), and before any child content runs.
            NodeUpdater.set(composer, ComposeUiNode.a.e_3, measurePolicy);
            NodeUpdater.set(composer, ComposeUiNode.a.d_3, localMap);
            NodeUpdater.setKeyHash(composer, keyHash, ComposeUiNode.a.f);
            NodeUpdater.update(composer, ComposeUiNode.a.g);
            NodeUpdater.set(composer, ComposeUiNode.a.c_3, materialized);
            Integer integer = 0;
            // The children run after the node's properties are set and before J(): columnContent
            // receives 0 and rowScope.render receives 6 as their flag arguments.
            columnContent.invoke(composer, integer);
            rowScope.render(modifierState, composer, 6);
            composer.J();
        } else {
            composer.v();
        }
        return Unit.INSTANCE;
    }
}
