/*
 * Declares the calls a composition pass makes on its scope: opening and closing replaceable,
 * movable, node and default groups, reading and writing slot values, reporting whether inputs
 * changed, and taking effects through runAfter. Only the key hash and the typed change checks have
 * default bodies; every other member is left to the implementing class.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public interface ComposeScope {

    /**
     * Folds the 64-bit current key into an int with Long.hashCode, which XORs its high and low
     * halves.
     */
    default int keyHash() {
        return Long.hashCode(this.currentKey());
    }

    /**
     * Each typed check boxes its argument and defers to valueChanged, so implementations decide
     * change for every type in one place.
     */
    default boolean booleanChanged(boolean value) {
        return this.valueChanged(value);
    }

    default boolean floatChanged(float value) {
        return this.valueChanged(value);
    }

    default boolean intChanged(int value) {
        return this.valueChanged(value);
    }

    default boolean longChanged(long value) {
        return this.valueChanged(value);
    }

    default boolean instanceChanged(Object value) {
        return this.valueChanged(value);
    }

    void endReplaceable();

    void endNode();

    boolean shouldRun(int key, boolean changed);

    void endDefaults();

    void setSlotValue(Object value);

    <T> T consume(FlowSink key);

    void endMovable();

    void reuseNode();

    void skipGroup();

    boolean valueChanged(Object value);

    void startReplaceable(int key);

    void collectSourceInfo();

    void applyBlock(Function2 block, Object value);

    ScopeUpdate currentScope();

    void beginDefaults();

    Object nextSlot();

    CompositionData compositionData();

    <T> void emitNode(Function0<? extends T> factory);

    boolean isInserting();

    void recordValue(Object value);

    void markReusing(boolean reusing);

    WarningsCounter openScope(int key);

    void startMovable(int key, Object data);

    void endScope();

    boolean isSkipping();

    NodeApplier<?> applier();

    void recordUsed(ScopeHandle scope);

    void startNode();

    long currentKey();

    void runAfter(Function0<Unit> effect);

    CoroutineContextElement effectContext();

    ObservableMap currentLocals();

    final class Constants {
        /**
         * A unique sentinel: no other object equals it under the inherited identity equality, and
         * it prints as Empty.
         */
        public static final Object EMPTY = new Object() {
            @Override
            public final String toString() {
                return "Empty";
            }
        };
    }
}
