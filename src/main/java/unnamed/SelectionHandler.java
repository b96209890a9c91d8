/*
 * Runs when the text field's layout coordinates change. It stores the new coordinates on the state
 * holder and the range mapper. When selecting, it then refreshes the toolbar and the visibility of
 * the handles for the current handle mode, reports the focused rectangle, and sends updated layout
 * geometry to the platform input session.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class SelectionHandler implements Function1 {
    public final SelectionController selectionState;
    public final boolean isSelecting;
    public final IntTransform layoutResult;
    public final TextFieldStateHolder viewModel;
    public final Checkable focusState;
    public final EditorSnapshot textLayout;

    public SelectionHandler(TextFieldStateHolder viewModel, boolean isSelecting, Checkable focusState, SelectionController selectionState, EditorSnapshot textLayout, IntTransform layoutResult) {
        this.viewModel = viewModel;
        this.isSelecting = isSelecting;
        this.focusState = focusState;
        this.selectionState = selectionState;
        this.textLayout = textLayout;
        this.layoutResult = layoutResult;
    }

    @Override
    public final Object invoke(Object coordinates) {
        TextFieldStateHolder viewModel = this.viewModel;
        MutableValue showCursorHandle = viewModel.showCursorHandle;
        // The coordinates argument is written to the state holder first, so every later step sees
        // the new layout.
        NodeCoordinates layoutCoordinates = viewModel.layoutCoordinates = (NodeCoordinates) coordinates;
        TimeRangeMapper timeRangeMapper = viewModel.getRangeMapper();
        if (timeRangeMapper != null) {
            timeRangeMapper.startBound = layoutCoordinates;
        }

        // When isSelecting is false, only the stored coordinates change: no handle, toolbar or
        // input update runs.
        if (this.isSelecting) {
            SelectionController selectionState = this.selectionState;
            EditorSnapshot textLayout = this.textLayout;
            if (viewModel.getHandleState() == HandleMode.Selection) {
                // The toolbar shows only when the floating toolbar flag is set and focusState is
                // checked. Otherwise it is hidden.
                if ((Boolean) viewModel.showFloatingToolbar.getValue() && focusState.isChecked()) {
                    selectionState.showToolbar();
                } else {
                    selectionState.hideToolbar();
                }
                boolean shouldShowPrimarySelectionHandle = SelectionHandles.isHandleVisible(selectionState, true);
                viewModel.showSelectionHandleStart.setValue(shouldShowPrimarySelectionHandle);
                boolean shouldShowSecondarySelectionHandle = SelectionHandles.isHandleVisible(selectionState, false);
                viewModel.showSelectionHandleEnd.setValue(shouldShowSecondarySelectionHandle);
                // In selection mode, the cursor handle flag is true only when the selection is
                // collapsed, meaning start equals end.
                showCursorHandle.setValue(TextRangeUtils.isCollapsed(textLayout.selection));
            } else if (viewModel.getHandleState() == HandleMode.Cursor) {
                showCursorHandle.setValue(SelectionHandles.isHandleVisible(selectionState, true));
            }

            IntTransform layoutResult = this.layoutResult;
            FocusRectUtils.notifyFocusedRect(viewModel, textLayout, layoutResult);
            // The range mapper is read again here rather than reusing the earlier local.
            TimeRangeMapper currentRange = viewModel.getRangeMapper();
            if (currentRange != null) {
                InputSessionHandle manipulateEvent = viewModel.inputSession;
                // Geometry is sent only if a session exists, the field has focus, the start
                // coordinates are attached and an end bound is set. Failing any one of these skips
                // the update.
                if (manipulateEvent != null && viewModel.hasFocus()) {
                    NodeCoordinates eventStart = currentRange.startBound;
                    if (eventStart != null && eventStart.isAttached()) {
                        NodeCoordinates eventEnd = currentRange.endBound;
                        if (eventEnd != null) {
                            TextLayoutInfo snappedGrid = currentRange.grid;
                            CoordinatesMapper newStart = new CoordinatesMapper(eventStart);
                            RectBounds snappedEnd = CoordinatesUtils.boundsInWindow(eventStart);
                            RectBounds newEnd = eventStart.localBoundsOf(eventEnd, false);
                            // The update goes out only if this session is still the one the
                            // service holds as current, so a replaced session gets no layout.
                            if (Intrinsics.areEqual((InputSessionHandle) manipulateEvent.service.current.get(), manipulateEvent)) {
                                manipulateEvent.platform.updateLayout(textLayout, layoutResult, snappedGrid, newStart, snappedEnd, newEnd);
                            }
                        }
                    }
                }
            }
        }

        return Unit.INSTANCE;
    }
}
