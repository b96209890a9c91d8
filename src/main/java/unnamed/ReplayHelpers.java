/*
 * Singleton helpers: a compare-and-set retry for field updaters, a replay converter that yields no
 * event, a Compose helper that remembers a Boolean state fed by a launched effect for a job, and a
 * JSON parse launcher running a ParseTask under the caller's coroutine context.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicReferenceFieldUpdater;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;

public final class ReplayHelpers implements ReplayEventConverter {
    public final static ReplayHelpers INSTANCE = new ReplayHelpers();

    /**
     * Returns true on success, returns false as soon as the field holds something other than
     * expected, and otherwise tries again.
     */
    public static boolean compareAndSetLoop(AtomicReferenceFieldUpdater updater, AtomicSlot atomicSlot, Object expected, Object update) {
        while (true) {
            boolean compareAndSet = updater.compareAndSet(atomicSlot, expected, update);
            if (compareAndSet) {
                return true;
            }
            if (updater.get(atomicSlot) != expected && updater.get(atomicSlot) != expected) {
                return false;
            }
        }
    }

    @Override
    public io.sentry.rrweb.b toRRWebEvent(io.sentry.a a) {
        // Always returns null, so no replay event is produced.
        return null;
    }

    public final static MutableValue rememberState(Job job, ComposeScope composer, int changed) {
        // The first remembered slot holds the state, created as false on the first composition.
        Object state = composer.rememberedValue();
        final Object empty = ComposeScope.Companion.EMPTY;
        if (state == empty) {
            state = States.mutableStateOf(Boolean.FALSE);
            composer.updateRememberedValue(state);
        }

        MutableValue result = (MutableValue) state;

        // Bits of changed decide whether the composer is asked about job; the effect is rebuilt
        // when the job is reported changed or when no effect is remembered yet.
        boolean invalid = (changed & 0xe ^ 6) > 4 && composer.changed(job) || (changed & 6) == 4;
        Object effect = composer.rememberedValue();
        if (invalid || effect == empty) {
            effect = new StateCollectorEffect(job, result, null);
            composer.updateRememberedValue(effect);
        }

        // The launched effect is keyed on job and receives the state object returned below.
        Effects.launchedEffect(composer, (Function2) effect, job);

        return result;
    }

    public final static Object execute(JsonParser parser, String jsonString, JsonObject kz, Continuation continuation) {
        parser.getClass();

        jsonString.getClass();
        // A null parser or string throws NullPointerException first; the task is bound to the
        // continuation's context and its run result is returned.
        final ParseTask task = new ParseTask(parser, kz, jsonString, continuation.getContext());
        return task.run(continuation);
    }
}
