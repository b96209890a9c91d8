/*
 * Holds a composable that emits one layout node with a policy that measures no content, and a
 * helper that places a child by its own or a default alignment. It also holds two caches of
 * aligned measure policies, one for each flag value, keyed by the nine standard alignments. The
 * static initializer fills both caches before any lookup, and getCachedStyle reads from them.
 */
package unnamed;

import androidx.compose.ui.node.e$a;

public final class SurfaceKt2 {
    public static final SwissTableMap<ContentState2, IntrinsicMeasurePolicy> trueCache;
    /**
     * Both caches are built by createCache and differ only in the flag passed to each policy.
     */
    public static final SwissTableMap<ContentState2, IntrinsicMeasurePolicy> falseCache;
    public static final IdentityMeasurePolicy defaultPolicy;

    static {
        trueCache = createCache(true);
        falseCache = createCache(false);
        defaultPolicy = IdentityMeasurePolicy.INSTANCE;
    }

    public static final void Surface(Modifier2 modifier, Composer composer, int i) {
        ComposerImpl composition2 =
                composer.startRestartGroup(-211209833);
        // The modifier contributes 4 when changed and 2 when unchanged, ORed with the caller's
        // flags; e.g. an unchanged modifier with i = 0 gives 2.
        int composition = (composition2.changed(modifier) ? 4 : 2) | i;
        // (composition & 3) != 2 is false only when nothing changed and bit 0 is clear; e.g.
        // composition 2 passes false, so the group can be skipped, while 4 passes true.
        if (composition2.shouldExecute(composition & 1, (composition & 3) != 2)) {
            CombinedValueFactory nodeValueFactory;
            // The long compound key hash is folded to an int for the node's composite key hash.
            int id = Long.hashCode(composition2.compoundKeyHash);
            Modifier2 newModifier = ModifierMaterializer.materialize(composition2, modifier);
            nodeValueFactory = composition2.currentLocalMap();
            UiNode.COMPANION.getClass();
            e$a setNodeId =
                    UiNode.Companion.constructor;
            composition2.startReusableNode();
            // While inserting, a new node is created with the constructor; on recomposition the
            // existing node is reused.
            if (composition2.inserting) {
                composition2.createNode(setNodeId);
            } else {
                composition2.useNode();
            }
            // Every node emitted here uses the identity policy, which sizes to the minimum of its
            // constraints.
            IntrinsicMeasurePolicy setMeasurer = defaultPolicy;
            CollectionUtils.update(composition2, UiNode.Companion.setMeasurePolicy, setMeasurer);
            CombinedValueFactory setValueFactory = nodeValueFactory;
            CollectionUtils.update(composition2, UiNode.Companion.setLocalMap, setValueFactory);
            CollectionUtils.apply(composition2, UiNode.Companion.initNode);
            Modifier2 setModifier = newModifier;
            CollectionUtils.update(composition2, UiNode.Companion.setModifier, setModifier);
            int i4 = id;
            CollectionUtils.updateKeyHash(composition2, i4, UiNode.Companion.setCompositeKeyHash);
            composition2.endNode(true);
        } else {
            composition2.skipToGroupEnd();
        }
        // A non-null restart scope gets a restarter holding the same modifier and flags, so this
        // composable can be rerun on its own.
        ScopeUpdate lastValue = composition2.endRestartGroup();
        if (lastValue != null) {
            lastValue.block = new SurfaceRestarter(modifier, i);
        }
    }

    /**
     * The alignment comes from the child's parent data when that is a PassThroughNode2 with a
     * non-null alignment, and otherwise from the default.
     */
    public static final void placeChild(Placeable.PlacementScope placementScope, Placeable view, Measurable measurable, Constraints constraints, int i, int i2, BoxAlignment defaultAlignment) {
        Object modifierObj = measurable.parentData();
        PassThroughNode2 passThroughNode = null;
        if (modifierObj instanceof PassThroughNode2) {
            passThroughNode = (PassThroughNode2) modifierObj;
        }
        BoxAlignment alignment;
        if (passThroughNode == null || (alignment = passThroughNode.alignment) == null) {
            alignment = defaultAlignment;
        }
        long paddedWidth = view.width;
        // Packs width into the high 32 bits and height into the low 32; masking the low half stops
        // a negative int from filling the high bits. E.g. width 10 and height 20 give
        // 0x0000000A00000014.
        long paddedWidth2 = paddedWidth << 32;
        paddedWidth = view.height;
        long contentGravity = paddedWidth & 0xFFFFFFFFL;
        long inContentGravity = paddedWidth2 | contentGravity;
        // The box size i by i2 is packed the same way, and align returns the packed offset at
        // which the child is placed.
        long paddedWidth3 = i;
        paddedWidth3 = paddedWidth3 << 32;
        long inBoxGravity = i2;
        inBoxGravity = inBoxGravity & 0xFFFFFFFFL;
        long aligned = alignment.align(inContentGravity, paddedWidth3 | inBoxGravity, constraints);
        Placeable.PlacementScope.place(placementScope, view, aligned);
    }

    public static final SwissTableMap<ContentState2, IntrinsicMeasurePolicy> createCache(boolean z) {
        // A capacity of 9 matches the nine alignments inserted below.
        SwissTableMap<ContentState2, IntrinsicMeasurePolicy> swissTableMap = new SwissTableMap<ContentState2, IntrinsicMeasurePolicy>(9);
        BoxAlignment alignment = ContentState2.Companion.topStart;
        AlignedMeasurePolicy measurePolicy = new AlignedMeasurePolicy(alignment, z);
        swissTableMap.set(alignment, measurePolicy);
        alignment = ContentState2.Companion.topCenter;
        AlignedMeasurePolicy measurePolicy2 = new AlignedMeasurePolicy(alignment, z);
        swissTableMap.set(alignment, measurePolicy2);
        alignment = ContentState2.Companion.topEnd;
        AlignedMeasurePolicy measurePolicy3 = new AlignedMeasurePolicy(alignment, z);
        swissTableMap.set(alignment, measurePolicy3);
        alignment = ContentState2.Companion.centerStart;
        AlignedMeasurePolicy measurePolicy4 = new AlignedMeasurePolicy(alignment, z);
        swissTableMap.set(alignment, measurePolicy4);
        alignment = ContentState2.Companion.center;
        AlignedMeasurePolicy measurePolicy5 = new AlignedMeasurePolicy(alignment, z);
        swissTableMap.set(alignment, measurePolicy5);
        alignment = ContentState2.Companion.centerEnd;
        AlignedMeasurePolicy measurePolicy6 = new AlignedMeasurePolicy(alignment, z);
        swissTableMap.set(alignment, measurePolicy6);
        alignment = ContentState2.Companion.bottomStart;
        AlignedMeasurePolicy measurePolicy7 = new AlignedMeasurePolicy(alignment, z);
        swissTableMap.set(alignment, measurePolicy7);
        alignment = ContentState2.Companion.bottomCenter;
        AlignedMeasurePolicy measurePolicy8 = new AlignedMeasurePolicy(alignment, z);
        swissTableMap.set(alignment, measurePolicy8);
        alignment = ContentState2.Companion.bottomEnd;
        AlignedMeasurePolicy measurePolicy9 = new AlignedMeasurePolicy(alignment, z);
        swissTableMap.set(alignment, measurePolicy9);
        return swissTableMap;
    }

    public static final IntrinsicMeasurePolicy getCachedStyle(BoxAlignment boxAttr, boolean z) {
        IntrinsicMeasurePolicy cachedStyle = (z ? trueCache : falseCache).get(boxAttr);
        // Any alignment outside the nine cached ones gets a new policy on each call, and that
        // policy is not stored.
        return cachedStyle == null ? new AlignedMeasurePolicy(boxAttr, z) : cachedStyle;
    }
}
