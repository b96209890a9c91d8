/*
 * Reacts to a focus change on the receiver FocusTrackingNode by comparing the previous and current
 * FocusSnapshot. When the node is attached and focus actually flipped, it calls the onFocusChange
 * listener, pins or unpins the node, notifies the observer, refreshes the layout node and emits
 * focus interactions to the interaction source.
 */
package unnamed;

import androidx.compose.ui.node.NodeCoordinator;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class NodeChangeHandler extends FunctionReference2 implements Function2 {
    public NodeChangeHandler(int i, Object obj, Class cls, String str, String str2, int i2) {
        super(i, obj, cls, str, str2, i2);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        boolean focused;
        FocusSnapshot previous = (FocusSnapshot) obj;
        FocusSnapshot current = (FocusSnapshot) obj2;
        FocusTrackingNode node = (FocusTrackingNode) this.receiver;
        // Nothing happens while the node is detached or when both snapshots agree on focus.
        if (node.isAttached && (focused = current.isFocused()) != previous.isFocused()) {
            Function1 listener = node.onFocusChange;
            if (listener != null) {
                listener.invoke(Boolean.valueOf(focused));
            }
            if (focused) {
                Launcher.launch(node.getCoroutineScope(), null, null, new FocusStateChangeContinuation(node, null), 3);
                ObjectHolder holder = new ObjectHolder();
                // PinnableLookup writes the found target into holder during the observed read; if
                // none is found, pinHandle becomes null.
                ReadObserver.observe(node, new PinnableLookup(holder, node));
                PinTarget target = (PinTarget) holder.value;
                node.pinHandle = target != null ? target.pin() : null;
                NodeCoordinator nodeCoordinator = node.coordinator;
                if (nodeCoordinator != null && nodeCoordinator.y1().isAttached) {
                    node.notifyObserver();
                }
            } else {
                // On focus loss the pin is released and cleared before the observer is notified,
                // so no handle outlives the focus.
                PinTarget.Handle handle = node.pinHandle;
                if (handle != null) {
                    handle.release();
                }
                node.pinHandle = null;
                node.notifyObserver();
            }
            NodeLookup.layoutNodeOf(node).refresh();
            final u75 source = node.interactionSource;
            if (source != null) {
                FocusStart focus = node.focusInteraction;
                // On focus loss only an open FocusStart is closed; if none is recorded, nothing is
                // emitted.
                if (!focused) {
                    if (focus != null) {
                        node.emit(source, new FocusEnd(focus));
                        node.focusInteraction = null;
                    }
                } else {
                    // A leftover FocusStart is ended before a new one is emitted, so the source
                    // does not get two open FocusStart values from this node.
                    if (focus != null) {
                        node.emit(source, new FocusEnd(focus));
                        node.focusInteraction = null;
                    }
                    FocusStart newFocus = new FocusStart();
                    node.emit(source, newFocus);
                    node.focusInteraction = newFocus;
                }
            }
        }
        return Unit.INSTANCE;
    }
}
