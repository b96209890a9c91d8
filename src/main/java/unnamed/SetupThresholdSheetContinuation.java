/*
 * Refreshes the threshold sheet each time a new threshold state arrives. Each emission gets its
 * own instance through create, which stores the emitted Resource in state. invokeSuspend then
 * passes that state and the view model's current selected threshold to the fragment's
 * updateThreshold. The body has no suspension point, so it runs to completion in one call and
 * returns Unit.
 */
package unnamed;

import ch.admin.meteoswiss.precipitationProbability.PrecipitationProbabilityDetailFragment;

import io.ralmetra.layer.animation.animation.ColorScaleInfo;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

/**
 * Coroutine body run for each emitted texture state to refresh the threshold sheet.
 */
@DebugMetadata(c = "ch.admin.meteoswiss.precipitationProbability.PrecipitationProbabilityDetailFragment$setupThresholdSheet$2", f = "PrecipitationProbabilityDetailFragment.kt", l = {}, m = "invokeSuspend", v = 2)
public final class SetupThresholdSheetContinuation extends SuspendLambda implements Function2<Object, Object, Object> {
    public Object state;
    public final PrecipitationProbabilityDetailFragment fragment;
    public final ThresholdSheet sheet;

    public SetupThresholdSheetContinuation(PrecipitationProbabilityDetailFragment precipitationProbabilityDetailFragment, ThresholdSheet thresholdSheet, Continuation<? super SetupThresholdSheetContinuation> continuationImpl) {
        super(2, (Continuation) continuationImpl);
        this.fragment = precipitationProbabilityDetailFragment;
        this.sheet = thresholdSheet;
    }

    // Copies the fragment and sheet into a fresh instance, so one emission's state never
    // overwrites another's.
    @Override
    public final Continuation create(Object obj, Continuation continuationImpl) {
        SetupThresholdSheetContinuation setupThresholdSheetContinuation = new SetupThresholdSheetContinuation(this.fragment, this.sheet, continuationImpl);
        setupThresholdSheetContinuation.state = obj;
        return setupThresholdSheetContinuation;
    }

    // The first argument is the emitted value and the second is the caller's continuation, and
    // Unit is passed as the starting result.
    @Override
    public final Object invoke(Object obj, Object obj2) {
        Resource<?> thresholdState = (Resource<?>) obj;
        return ((SetupThresholdSheetContinuation) create(thresholdState, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        Resource<?> thresholdState = (Resource<?>) this.state;
        // Rethrows a failed incoming result before any fragment work is done.
        ResultKt.throwOnFailure(obj);
        ColorScaleInfo colorScale = PrecipitationProbabilityDetailFragment.DEFAULT_COLOR_SCALE;
        PrecipitationProbabilityDetailFragment precipitationProbabilityDetailFragment = this.fragment;
        // Takes the view model's threshold as it is right now and passes it to updateThreshold
        // together with the new threshold state.
        PrecipitationProbabilityBoundaries value = precipitationProbabilityDetailFragment.getViewModel().getSelectedThreshold().getValue();
        PrecipitationProbabilityDetailFragment.updateThreshold(precipitationProbabilityDetailFragment, this.sheet, thresholdState, value);
        return Unit.INSTANCE;
    }
}
