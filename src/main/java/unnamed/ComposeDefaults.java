/*
 * Holds the shared default LayoutSlice and a helper that remembers a saveable Layout2 inside
 * composition. rememberDefaults keeps a factory lambda in the next composer slot and passes it,
 * with Layout2.saver, to rememberSaveable. The static block builds DEFAULT_STYLE once from empty
 * or zero parts.
 */
package unnamed;

import java.util.Map;
import kotlin.collections.EmptyList;
import kotlin.jvm.functions.Function0;
import kotlin.collections.EmptyMap;

public final class ComposeDefaults {
    public static final LayoutSlice DEFAULT_STYLE;

    /**
     * Remembers a saveable Layout2 with no inputs. The factory lambda is stored once per slot and
     * replaced only when intChanged(0) reports a change.
     */
    public static final Layout2 rememberDefaults(ComposeScope scope) {
        Object[] inputs = new Object[0];
        CompositionPair saver = Layout2.saver;
        // The | operator does not short-circuit, so both intChanged calls run every time and the
        // composer sees two checks in order.
        boolean invalidate = scope.intChanged(0) | scope.intChanged(0);
        Object rememberedValue = scope.nextSlot();
        // A new lambda is made when either check reports a change, or when the slot still holds
        // EMPTY on first composition.
        if (invalidate || rememberedValue == ComposeScope.Constants.EMPTY) {
            rememberedValue = new RememberLambda(1);
            scope.setSlotValue(rememberedValue);
        }
        // The result of rememberSaveable is cast to Layout2, so the saver and the factory must
        // produce that type.
        return (Layout2) SaveableHelper.rememberSaveable(inputs, saver, (Function0) rememberedValue, scope, 0);
    }

    static {
        // Placeholder measurement result with zero width and height, no child placement and no
        // alignment lines.
        MeasuredLayout emptyLayout = new MeasuredLayout() {
            @Override
            public final int getWidth() {
                return 0;
            }

            @Override
            public final int getHeight() {
                return 0;
            }

            @Override
            public final void placeChildren() {
            }

            @Override
            public final Map<AlignmentKey, Integer> getAlignmentLines() {
                return EmptyMap.INSTANCE;
            }
        };
        boolean isVertical = false;
        CoroutineScopeImpl animationCoroutineScope = CoroutineUtilsKt.createScope(EmptyCoroutineContext.INSTANCE);
        SurfaceBounds defaultSurfaceBounds = SurfaceDefaults.defaultBounds();
        long DEFAULT_SCALE = ConstraintsUtil.create(0, 0, 15);
        EdgeDirection DEFAULT_AXIS = EdgeDirection.Vertical;
        boolean allowMultiLineEditing = false;

        // Apart from the empty layout, the coroutine scope over EmptyCoroutineContext, the default
        // bounds, the packed constraints and the Vertical axis, every argument is null, zero,
        // false or an empty list.
        DEFAULT_STYLE = new LayoutSlice(
                null,
                0,
                isVertical,
                0.0f,
                emptyLayout,
                0.0f,
                allowMultiLineEditing,
                animationCoroutineScope,
                defaultSurfaceBounds,
                DEFAULT_SCALE,
                EmptyList.INSTANCE,
                0,
                0,
                0,
                DEFAULT_AXIS,
                0,
                0
        );
    }
}
