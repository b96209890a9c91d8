/*
 * Composes one layout node tagged "Container" and then composes the slot content inside it as that
 * node's children. The node's modifier places it using the state's value, the placement metrics
 * and an alignment derived from the anchor styles, and it measures with a top-start box policy.
 * Node emission follows a fixed order: check the applier, start a reusable node, create or reuse
 * it, set the measure policy, local map, key hash and modifier, compose the children, then end the
 * node.
 */
package unnamed;

import androidx.compose.ui.node.e$a;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

public final class ContentContainer implements Function2 {
    public final StateHolder<ContainerValue> state;
    public final ContainerStyles.Anchor styles;
    public final FloatMetrics placement;
    public final ContentLambda slot;

    public ContentContainer(StateHolder state, ContainerStyles.Anchor styles, FloatMetrics placement, ContentLambda slot) {
        this.state = state;
        this.styles = styles;
        this.placement = placement;
        this.slot = slot;
    }

    @Override
    public final Object invoke(Object value, Object changed) {
        ComposeScope composer = (ComposeScope) value;
        int changedFlags = ((Number) changed).intValue();
        // The composer decides from the low two bits of the changed flags whether this body runs;
        // if it declines, the whole group is skipped to its end and nothing is re-emitted.
        if (composer.shouldExecute(changedFlags & 1, (changedFlags & 3) != 2)) {
            UiModifier taggedModifier = ResultExtensionsKt.testTag(UiModifier.Companion.INSTANCE, "Container");
            // The element receives a reference to the state's getter rather than the value read at
            // this point.
            PropertyGetterReference valueReference = new PropertyGetterReference(this.state, StateHolder.class, "value", "getValue()Ljava/lang/Object;", 0);
            UiModifier modifier = ModifierChains.chain(taggedModifier, new ContainerPositionElement(valueReference, this.placement, AnchorAlignments.toAlignment(this.styles)));
            IntrinsicMeasurePolicy measurePolicy = SurfaceKt2.boxMeasurePolicy(ContentState2.Defaults.topStart, true);
            int compositeKeyHash = composer.getCompositeKeyHash();
            LocalValuesMap currentLocalMap = composer.getCurrentLocalMap();
            UiModifier materializedModifier = ModifierMaterializer.materialize(composer, modifier);
            e$a nodeFactory = UiNode.Companion.nodeFactory;
            // Without an applier no node can be created; the helper throws, so the following throw
            // is never reached.
            if (composer.getApplier() == null) {
                ComposeErrors.invalidApplier();
                throw null;
            }
            composer.startReusableNode();
            // A first composition creates a fresh node from the factory; recomposition reuses the
            // existing one and only updates its properties.
            if (composer.isInserting()) {
                composer.createNode(nodeFactory);
            } else {
                composer.useNode();
            }
            NodeUpdater.set(composer, UiNode.Companion.setMeasurePolicy, measurePolicy);
            NodeUpdater.set(composer, UiNode.Companion.setLocalMap, currentLocalMap);
            UiNode.Companion.CompositeKeyHashSetter keyHashSetter = UiNode.Companion.setCompositeKeyHash;
            // The key hash is written only on insertion or when the remembered value differs, so
            // unchanged recompositions avoid the update.
            if (composer.isInserting() || !Intrinsics.areEqual(composer.rememberedValue(), compositeKeyHash)) {
                KeyHashUpdates.update(compositeKeyHash, composer, compositeKeyHash, keyHashSetter);
            }
            NodeUpdater.set(composer, UiNode.Companion.setModifier, materializedModifier);
            // The slot gets changed flags of 0, and because it runs before endNode, anything it
            // emits becomes a child of this node.
            Integer num = 0;
            this.slot.invoke(composer, num);
            composer.endNode();
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
