/*
 * Composable body that draws a surface-styled layout node around caller content. It derives a
 * color from seed and minWidth and converts minHeight to pixels with the current density. It
 * chains surface, semantics and pointer-input modifiers, then emits one reusable layout node whose
 * measure policy, locals, key hash and modifier are set before content runs inside it. When the
 * changed flags allow skipping, the whole group is skipped instead.
 */
package unnamed;

import androidx.compose.ui.input.pointer.PointerInputEventHandler;
import androidx.compose.ui.node.e$a;
import kotlin.jvm.internal.Intrinsics;
import kotlin.Unit;

public final class ScaledContentComposable implements BinaryCallback {
    public final ContentLambda content;
    public final float minHeight;
    public final float minWidth;
    public final long seed;
    public final ModifierChain modifier;
    public final FrameProvider state;

    public ScaledContentComposable(ModifierChain modifierChain, FrameProvider frameProvider, long j, float f, float f2, ContentLambda contentLambda) {
        this.modifier = modifierChain;
        this.state = frameProvider;
        this.seed = j;
        this.minWidth = f;
        this.minHeight = f2;
        this.content = contentLambda;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        ComposeScope composeScope = (ComposeScope) obj;
        int intValue = ((Number) obj2).intValue();
        // Passes bit 0 of the changed flags and whether the low two bits differ from 2; e.g. 2
        // gives (0, false) and 3 gives (1, true).
        if (composeScope.shouldExecute(intValue & 1, (intValue & 3) != 2)) {
            long color = SurfaceHelpers.elevatedColor(this.seed, this.minWidth, composeScope);
            Object density = composeScope.consume(CompositionLocals.LOCAL_DENSITY);
            float minHeight = this.minHeight;
            // Density comes from the composition local, so the pixel value follows the current
            // screen density.
            float heightPx = ((DensityConverter) density).toPx(minHeight);
            ModifierChain surfaceModifier = SurfaceHelpers.applySurface(this.modifier, this.state, color, null, heightPx);
            // Remembered values are positional: the first composition sees EMPTY and stores a new
            // lambda, later ones get the same instance back, so the order of these reads must not
            // change.
            Object objF = composeScope.rememberedValue();
            Object empty = ComposeScope.Companion.EMPTY;
            if (objF == empty) {
                objF = new SurfaceSemanticsLambda(0);
                composeScope.updateRememberedValue(objF);
            }
            ModifierChain semanticsModifier = SemanticsModifiers.semantics(surfaceModifier, false, (UnaryCallback) objF);
            Unit unit = Unit.INSTANCE;
            Object objF2 = composeScope.rememberedValue();
            if (objF2 == empty) {
                // Stored once, so the same handler object is passed on every recomposition
                // together with the constant Unit key.
                objF2 = NoOpPointerHandler.INSTANCE;
                composeScope.updateRememberedValue(objF2);
            }
            ModifierChain pointerModifier = PointerInputModifiers.pointerInput(semanticsModifier, unit, (PointerInputEventHandler) objF2);
            IntrinsicMeasurePolicy intrinsicMeasurePolicyCachedStyle = SurfaceKt2.getCachedStyle(ContentState2.Companion.DEFAULT, true);
            int keyHash = composeScope.currentCompositeKeyHash();
            ObservableMap observableMap = composeScope.currentLocalMap();
            ModifierChain materializedModifier = ModifierMaterializer.materialize(composeScope, pointerModifier);
            e$a nodeConstructor = NodeSetters.Companion.CONSTRUCTOR;
            // A node can only be emitted when an applier exists; otherwise composition stops here.
            if (composeScope.applier() == null) {
                ApplierChecks.throwInvalidApplier();
                throw null;
            }
            composeScope.startReusableNode();
            // On first composition the node is built from the constructor; afterwards the existing
            // node is reused and only the setters below update it.
            if (composeScope.inserting()) {
                composeScope.createNode(nodeConstructor);
            } else {
                composeScope.useNode();
            }
            CollectionUtils.applySetter(composeScope, NodeSetters.Companion.SET_MEASURE_POLICY, intrinsicMeasurePolicyCachedStyle);
            CollectionUtils.applySetter(composeScope, NodeSetters.Companion.SET_RESOLVED_LOCALS, observableMap);
            NodeSetters.Companion.KeyHashSetter keyHashSetter = NodeSetters.Companion.SET_COMPOSITE_KEY_HASH;
            // The key hash is written on insertion or when it differs from the remembered one,
            // which avoids redundant updates.
            if (composeScope.inserting() || !Intrinsics.areEqual(composeScope.rememberedValue(), keyHash)) {
                NodeKeyUpdater.update(keyHash, composeScope, keyHash, keyHashSetter);
            }
            CollectionUtils.applySetter(composeScope, NodeSetters.Companion.SET_MODIFIER, materializedModifier);
            Integer num = 0;
            // Content runs with changed flags 0 between starting and ending the node, so whatever
            // it emits becomes children of this node.
            this.content.invoke(composeScope, num);
            composeScope.endNode();
        } else {
            // Skipping keeps this group's previous output unchanged.
            composeScope.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
