/*
 * Composes one layout node driven by a ContentLayoutState. When the change flags call for work, it
 * remembers a callback and a provider over that state. It then creates or reuses a node and sets
 * its measure policy, composition locals, composite key hash and modifier. The stored composer and
 * the body are run before the node ends. When nothing calls for work, the whole group is skipped.
 */
package unnamed;

import androidx.compose.ui.node.e$a;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

public final class ComposableLambdaHolder implements Function2 {
    public final CoroutineScope scope;
    public final ContentLayoutState content;
    public final Composer composer;
    public final ContentBody body;

    public ComposableLambdaHolder(CoroutineScope scope, ContentLayoutState content, Composer composer, ContentBody body) {
        this.scope = scope;
        this.content = content;
        this.composer = composer;
        this.body = body;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        ComposeScope composeScope = (ComposeScope) p1;
        int changed = (Integer) p2;
        // Bit 0 of changed is passed on, and the second argument is true unless the low two bits
        // equal 2. For example, changed = 2 passes 0 and false, which leaves the scope free to
        // skip to skipToGroupEnd.
        if (composeScope.shouldExecute(changed & 1, (changed & 3) != 2)) {
            Object remembered = composeScope.rememberedValue();
            ContentLayoutState content = this.content;
            Object empty = ComposeScope.Companion.EMPTY;
            if (remembered == empty) {
                remembered = new ContentLayoutCallback(0, content);
                composeScope.updateRememberedValue(remembered);
            }

            Function1 callback = (Function1) remembered;
            CoroutineScope modifier = CallbackModifiers.attach(this.scope, callback);
            IntrinsicMeasurePolicy composition = SurfaceKt2.createPolicy(ContentState2.Companion.DEFAULT, true);
            int keyHash = Long.hashCode(composeScope.getCompositeKeyHash());
            ObservableMap locals = composeScope.getCompositionLocalMap();
            CoroutineScope materialized = ModifierMaterializer.materialize(composeScope, modifier);
            ComposeNode.COMPANION.getClass();
            e$a constructor = ComposeNode.Companion.CONSTRUCTOR;
            // A node can only be emitted when an applier is present. Without one,
            // ComposeErrors.invalidApplier is called and this path ends in a throw.
            if (composeScope.getApplier() == null) {
                ComposeErrors.invalidApplier();
                throw null;
            }
            composeScope.startReusableNode();
            // While inserting, a new node is created from the constructor. On recomposition the
            // existing node is reused, and the setters below update its values either way.
            if (composeScope.getInserting()) {
                composeScope.createNode(constructor);
            } else {
                composeScope.useNode();
            }
            CollectionUtils.set(composeScope, ComposeNode.Companion.SET_POLICY, composition);
            CollectionUtils.set(composeScope, ComposeNode.Companion.SET_LOCALS, locals);
            CollectionUtils.setInt(composeScope, keyHash, ComposeNode.Companion.SET_KEY_HASH);
            CollectionUtils.setFunction(composeScope, ComposeNode.Companion.NODE_UPDATE);
            CollectionUtils.set(composeScope, ComposeNode.Companion.SET_MODIFIER, materialized);
            Integer changedFlags = 0;
            // The composer runs with a zero change mask between startReusableNode and endNode, so
            // what it emits lands inside this node.
            this.composer.invoke(composeScope, changedFlags);

            Object rememberedProvider = composeScope.rememberedValue();
            if (rememberedProvider == empty) {
                rememberedProvider = new ContentLayoutProvider(content, 0);
                composeScope.updateRememberedValue(rememberedProvider);
            }

            Function0 provider = (Function0) rememberedProvider;
            this.body.render(provider, composeScope, 6);
            // endNode closes the node opened by startReusableNode, after both the composer and the
            // body have run inside it.
            composeScope.endNode();
        } else {
            composeScope.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
