/*
 * Coroutine suspend lambda of arity one that calls showSelectionMenu on its
 * TextFieldSelectionManager and completes with Unit. invoke builds a fresh instance bound to the
 * given continuation through create, then runs invokeSuspend on that instance. invokeSuspend has
 * no suspension points, so it finishes in a single step.
 */
package unnamed;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function1;

/**
 * 文本字段选择菜单项的挂起 lambda，调用 [TextFieldSelectionManager.showSelectionMenu]。
 */
@DebugMetadata(
        c = "androidx.compose.foundation.text.selection." +
            "TextFieldSelectionManager_androidKt$addBasicTextFieldTextContextMenuComponents$1$2$1$1",
        f = "TextFieldSelectionManager.android.kt",
        l = {},
        m = "invokeSuspend",
        v = 1
)
public final class SelectionMenuContinuation extends SuspendLambda implements Function1 {
    public final TextFieldSelectionManager manager;

    @Override
    public final Object invokeSuspend(Object param) {
        // A failed resume result is rethrown before the menu is shown.
        ResultKt.throwOnFailure(param);
        this.manager.showSelectionMenu();
        return Unit.INSTANCE;
    }

    @Override
    public final Object invoke(Object p1) {
        return ((SelectionMenuContinuation) (Object) this.create((Continuation) p1)).invokeSuspend(Unit.INSTANCE);
    }

    public SelectionMenuContinuation(
            TextFieldSelectionManager manager, Continuation<? super SelectionMenuContinuation> continuation
    ) {
        super(1, (Continuation) continuation);
        this.manager = manager;
    }

    @Override
    public final Continuation<Unit> create(Continuation<?> continuation) {
        // Each created instance copies only the manager; apart from the manager, instances share
        // no state.
        return (Continuation<Unit>) (Continuation) new SelectionMenuContinuation(this.manager, (Continuation) continuation);
    }
}
