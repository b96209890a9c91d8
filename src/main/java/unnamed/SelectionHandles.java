/*
 * Composes one text selection handle, start or end, following the Compose compiler's restartable
 * group pattern. Change flags for the three parameters are packed into an int, and when nothing
 * changed the body is skipped. Otherwise a drag observer, a position provider and a pointer input
 * handler are remembered across recompositions. The handle's line height is derived from the text
 * layout, and everything is passed to selectionHandle. The restart block registered at the end
 * lets the runtime re-run this function with the same arguments.
 */
package unnamed;

import androidx.compose.ui.input.pointer.PointerInputEventHandler;

import java.util.ArrayList;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;

public final class SelectionHandles {

    public static final void drawSelectionHandle(final boolean isStartHandle,
            TextHandleDirection layoutDirection,
            final TextSelectionManager textState,
            Composer $composer,
            int $changed) {
        ComposerImpl composer;
        int localChanged;
        boolean changed;

        composer = $composer.startRestartGroup(-1344558920);

        // Each parameter has a three-bit slot in $changed; when the caller left a slot at 0, it is
        // filled here with 4 for changed or 2 for unchanged, e.g. isStartHandle uses bits 1 and 2.
        if (($changed & 6) == 0) {
            changed = composer.changedBoolean(isStartHandle);
            localChanged = (changed ? 4 : 2) | $changed;
        } else {
            localChanged = $changed;
        }

        // layoutDirection is compared by ordinal and uses 16 or 32; textState below uses 128 or
        // 256.
        if (($changed & 0x30) == 0) {
            changed = composer.changedInt(layoutDirection.ordinal());
            localChanged |= (changed ? 32 : 16);
        }

        if (($changed & 0x180) == 0) {
            changed = composer.changed(textState);
            localChanged |= (changed ? 256 : 128);
        }

        // The body is skipped only when bit 0 is clear and all three slots read unchanged: 0x93
        // keeps bit 0 plus the low bit of each slot, and 146 is 2 | 16 | 128.
        if (composer.shouldExecute(localChanged & 1, (localChanged & 0x93) != 146)) {

            int startHandleChanged = localChanged & 0xE;
            // A slot value of 4 means isStartHandle changed, which forces a new observer even when
            // textState is the same instance.
            boolean condition = startHandleChanged == 4 | composer.changedInstance(textState);
            Object rememberedValue2 = composer.rememberedValue();
            Object emptyKey = Composer.Companion.empty;
            if (condition || rememberedValue2 == emptyKey) {
                rememberedValue2 = new HandleDragObserver(textState, isStartHandle);
                composer.updateRememberedValue(rememberedValue2);
            }
            final DragObserver dragState = (DragObserver) rememberedValue2;

            changed = startHandleChanged == 4 | composer.changed(textState);
            Object rememberedValue3 = composer.rememberedValue();
            if (changed || rememberedValue3 == emptyKey) {
                rememberedValue3 = new ContentSlot() {
                    @Override
                    public final long position() {
                        return textState.getHandlePosition(isStartHandle);
                    }
                };
                composer.updateRememberedValue(rememberedValue3);
            }

            ContentSlot contentSlot = (ContentSlot) rememberedValue3;
            boolean handlesCrossed = TextRange.isReversed(textState.currentValue().selection);
            // The selection range packs its start in the high and its end in the low 32 bits
            int handleOffset = (int) (isStartHandle
                    ? textState.currentValue().selection >> 32
                    : textState.currentValue().selection & 0xFFFFFFFFL);
            FieldState layoutResult = textState.state;
            float lineHeight = 0.0F;
            if (layoutResult != null) {
                LayoutResultProxy textLayoutResult = layoutResult.getLayoutResult();
                if (textLayoutResult != null) {
                    LayoutResult textLayout = textLayoutResult.value;
                    // lineHeight stays 0 when there is no field state or layout, the offset is
                    // negative, or the text is empty.
                    if (handleOffset >= 0) {
                        LayoutInput textElementGrid = textLayout.input;
                        MultiParagraphLayout paragraph = textLayout.multiParagraph;
                        if (textElementGrid.annotatedText.text.length() != 0) {
                            int lineIndex = Math.min(paragraph.getLineForOffset(handleOffset),
                                    Math.min(paragraph.maxLines - 1, paragraph.lineCount - 1));
                            // An offset past the end of the clamped line, as in that example, also
                            // leaves lineHeight at 0.
                            if (handleOffset <= paragraph.getLineEnd(lineIndex, false)) {
                                paragraph.assertLineIndex(lineIndex);
                                ArrayList lines = paragraph.lines;
                                // The line index is global; the paragraph holding it is found and
                                // the index made local to it before measuring top and bottom.
                                ParagraphInfo paragraphInfo = (ParagraphInfo) lines.get(ParagraphLookup.findByLineIndex(lineIndex, lines));
                                TextParagraph innerParagraph = paragraphInfo.paragraph;
                                int delta = lineIndex - paragraphInfo.startLineIndex;
                                TextLayoutHelper layoutHelper = innerParagraph.layout;
                                lineHeight = layoutHelper.getLineBottom(delta) - layoutHelper.getLineTop(delta);
                            }
                        }
                    }
                }
            }

            changed = composer.changed(dragState);
            Object rememberedValue4 = composer.rememberedValue();
            if (changed || rememberedValue4 == emptyKey) {
                rememberedValue4 = new PointerInputEventHandler() {
                    @Override
                    public final Object invoke(PointerScope scope, Continuation<? super Unit> continuation) {
                        // The gesture coroutine's result is passed on as COROUTINE_SUSPENDED when
                        // it suspends, and as Unit otherwise.
                        Object result = CoroutineUtilsKt.runInScope(new LongPressDragGestureCoroutine(scope, dragState, null), continuation);
                        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
                        if (result != suspended) {
                            result = Unit.INSTANCE;
                        }
                        if (result == suspended) {
                            return result;
                        }
                        return Unit.INSTANCE;
                    }
                };
                composer.updateRememberedValue(rememberedValue4);
            }

            PointerInputEventHandler it = (PointerInputEventHandler) rememberedValue4;

            // Shifting by 3 moves isStartHandle's slot to bits 4 to 6 and layoutDirection's to
            // bits 7 to 9, the slots of the callee's second and third parameters; 0x3F0 drops all
            // other bits.
            HandleComposables.selectionHandle(contentSlot, isStartHandle, layoutDirection, handlesCrossed, 0L, lineHeight,
                    SuspendingPointerInputFilterKt.pointerInput(UiModifier.Companion.instance, dragState, it),
                    composer, (localChanged << 3) & 0x3F0);
        } else {
            composer.skipToGroupEnd();
        }

        // When a scope is returned, its block is set to rerun this function with the same
        // arguments and the original $changed.
        ScopeUpdate scopeUpdate = composer.endRestartGroup();
        if (scopeUpdate != null) {
            scopeUpdate.block = new SelectionHandleRestart(isStartHandle, layoutDirection, textState, $changed);
        }
    }
}
