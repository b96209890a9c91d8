/*
 * Renders content inside ContentHost with a modifier that depends on asyncState.isActive(). An
 * inactive state gets the empty modifier. An active one gets a block-based modifier chained with
 * an ActionModifier built from the state's context and three action objects. The composer's
 * changed-flag bits decide whether the body runs or is skipped, and a restart block replays the
 * call with the same arguments.
 */
package unnamed;

public final class AsyncContentComposable
{
    public static final void AsyncContent(final InstantLoanViewModel asyncState, final ContentLambda content, final ComposeContext composer, final int n) {
        final ComposeContextImpl startRestartGroup = composer.startRestartGroup(1533506138);
        int n2;
        // Bits 0x6 hold asyncState's change status; when the caller left them zero, changed()
        // fills in 4 (changed) or 2 (same), and bits 0x30 do the same for content with 32 or 16.
        if ((n & 0x6) == 0x0) {
            n2 = ((startRestartGroup.changed(asyncState) ? 4 : 2) | n);
        }
        else {
            n2 = n;
        }
        if ((n & 0x30) == 0x0) {
            n2 |= (startRestartGroup.changed(content) ? 32 : 16);
        }
        // The body is skipped only when the masked bits equal 0x12, meaning both inputs reported
        // unchanged.
        if (startRestartGroup.shouldExecute(n2 & 0x1, (n2 & 0x13) != 0x12)) {
            startRestartGroup.startReplaceableGroup(-885604480);
            ModifierChain coroutineContext = null;
            boolean b = asyncState.isActive();
            if (!b) {
                coroutineContext = ModifierChain.Companion.EMPTY;
            }
            if(b) {
                ModifierChain chain = ModifierFactory.fromBlock(new ContextMenuAreaContinuation(asyncState, null));
                AsyncContext asyncContext = asyncState.asyncContext;
                PrimaryActionBlock primaryAction = new PrimaryActionBlock(asyncState, null);
                SecondaryActionBlock secondaryAction = new SecondaryActionBlock(asyncState, null);
                ActionLambda action = new ActionLambda(1, asyncState);
                coroutineContext = chain.then(new ActionModifier(asyncContext, primaryAction, secondaryAction, action));
            }
            ContentHost.show(coroutineContext, content, startRestartGroup, n2 & 0x70);
            startRestartGroup.endGroup(false);
        }
        else {
            startRestartGroup.skipToGroupEnd();
        }
        final ScopeUpdate endRestartGroup = startRestartGroup.endRestartGroup();
        if (endRestartGroup != null) {
            endRestartGroup.block = new AsyncContentRestart(asyncState, content, n);
        }
    }
}
