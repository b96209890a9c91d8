/*
 * Coroutine block that asks MapLayoutHelper to relayout the given tile's view root. invoke uses
 * create to build a fresh copy bound to the same tile and runs its body at once. The body has no
 * suspension points, so it finishes in that one call and returns Unit.
 */
package unnamed;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.jvm.functions.Function2;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlinx.coroutines.CoroutineScope;

@DebugMetadata(c = "ch.admin.meteoswiss.precipitationProbability.PrecipitationProbabilityOverviewItem$setData$4", f = "PrecipitationProbabilityOverviewItem.kt", l = {}, m = "invokeSuspend", v = 2)
public final class PrecipitationOverviewSetDataLambda extends SuspendLambda implements Function2<Object, Object, Object> {
    public final MapTile forceMapRelayout;

    public PrecipitationOverviewSetDataLambda(MapTile tile, Continuation<? super PrecipitationOverviewSetDataLambda> continuation) {
        super(2, (Continuation) continuation);
        forceMapRelayout = tile;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // Rethrows if the resumed result carries a failure, before any view work is done.
        ResultKt.throwOnFailure(result);
        TileViewBinding tileView = forceMapRelayout.tileView;
        // A tile without a view binding passes null here instead of failing.
        MapLayoutHelper.requestRelayout(tileView != null ? tileView.root : null);
        return Unit.INSTANCE;
    }

    @Override
    public final Object invoke(Object scopeObject, Object continuation) {
        CoroutineScope scope = (CoroutineScope) scopeObject;
        return ((PrecipitationOverviewSetDataLambda) create(scope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        return new PrecipitationOverviewSetDataLambda(forceMapRelayout, continuation);
    }
}
