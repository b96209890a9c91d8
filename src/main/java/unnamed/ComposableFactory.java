/*
 * Builds a key-event filter modifier during composition. It reuses a remembered selection and
 * dead-key state on every call and packs them with the held fields into a new TextEditState. It
 * then remembers a handler bound to that state's process method, rebuilding the handler only when
 * the composition reports the state as changed. The handler is returned inside a
 * KeyEventFilterElement, and all of this work happens within one replace group.
 */
package unnamed;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function3;
import kotlinx.coroutines.CoroutineScope;

public final class ComposableFactory implements Function3 {
    public final InputSource source;
    public final EditorState state;
    public final TextSnapshot snapshot;
    public final boolean singleLine;
    public final boolean readOnly;
    public final OffsetMapping offsetMapping;
    public final EditFlags flags;
    public final Function1 onEvent;
    public final int id;

    public ComposableFactory(InputSource source, EditorState state, TextSnapshot snapshot, boolean singleLine, boolean readOnly, OffsetMapping offsetMapping, EditFlags flags, Function1 onEvent, int id) {
        this.source = source;
        this.state = state;
        this.snapshot = snapshot;
        this.singleLine = singleLine;
        this.readOnly = readOnly;
        this.offsetMapping = offsetMapping;
        this.flags = flags;
        this.onEvent = onEvent;
        this.id = id;
    }

    @Override
    public final Object invoke(Object p1, Object p2, Object p3) {
        CoroutineScope scope = (CoroutineScope) p1;
        ComposeScope composeScope = (ComposeScope) p2;
        ((Integer) p3).getClass();
        // This group is closed by endReplaceGroup just before the return. The three
        // rememberedValue reads inside it must keep their order, since each read takes the next
        // remembered slot.
        composeScope.startReplaceGroup(851809892);
        Object remembered = composeScope.rememberedValue();
        Object empty = ComposeScope.Companion.EMPTY;
        // EMPTY marks a slot that holds nothing yet, so the selection is created on the first
        // composition and reused after that.
        if (remembered == empty) {
            remembered = new TextEditSelection();
            composeScope.updateRememberedValue(remembered);
        }
        TextEditSelection selection = (TextEditSelection) remembered;

        Object rememberedDeadKeys = composeScope.rememberedValue();
        if (rememberedDeadKeys == empty) {
            rememberedDeadKeys = new DeadKeyState();
            composeScope.updateRememberedValue(rememberedDeadKeys);
        }
        DeadKeyState deadKeyState = (DeadKeyState) rememberedDeadKeys;
        TextEditState state = new TextEditState(this.source, this.state, this.snapshot, this.singleLine, this.readOnly, selection, this.offsetMapping, this.flags, deadKeyState, this.onEvent, this.id);
        // A new TextEditState is built on every call, so the handler is replaced whenever changed
        // reports a difference from the last recorded value, or when no handler has been stored
        // yet.
        boolean changed = composeScope.changed(state);
        Object value = composeScope.rememberedValue();
        if (changed || value == empty) {
            // The reference targets TextEditState.process, which takes an Android KeyEvent and
            // returns a boolean, bound to this call's state.
            TextEditKeyHandler handlerReference = new TextEditKeyHandler(1, state, TextEditState.class, "process", "process-ZmokQxo(Landroid/view/KeyEvent;)Z", 0);
            composeScope.updateRememberedValue(handlerReference);
            value = handlerReference;
        }
        Function1 handler = (Function1) (ReflectedFunction) value;

        KeyEventFilterElement filter = new KeyEventFilterElement(handler, null);
        composeScope.endReplaceGroup();
        return filter;
    }
}
