/*
 * Serves two roles, chosen by kind. As a task result listener, kind 0 forwards a finished task's
 * outcome to a continuation and other kinds count down a latch. As a spec provider, the float
 * constructor builds one spring per vector element, and get returns the springs by index.
 */
package unnamed;

import java.util.concurrent.CountDownLatch;

public final class TaskCallback implements Cancellable, SpecProvider {
    public final int kind;
    public final Object target;

    @Override
    public void onResult(PendingTask task) {
        switch (kind) {
            case 0 -> {
                // CONTINUATION
                ResumableContinuation thisContinuation = (ResumableContinuation) target;
                // The error is checked first, so a task carrying both an error and cancellation
                // resumes with a failure and is not cancelled.
                Exception e = task.getError();
                if (e == null) {
                    if (task.isCancelled()) {
                        thisContinuation.cancel(null);
                    } else {
                        thisContinuation.resumeWith(task.getResult());
                    }
                } else {
                    thisContinuation.resumeWith(new Result.Failure(e));
                }
            }
            default -> {
                // LATCH
                ((CountDownLatch) target).countDown();
            }
        }
    }

    @Override
    public FloatSpec get(final int index) {
        return ((FloatSpring[]) this.target)[index];
    }

    public TaskCallback(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    public TaskCallback(float shift, float direction, ValueVector growthFunction) {
        this.kind = 1;
        // Every spring shares shift and direction and takes its own element of growthFunction. An
        // index outside 0 to size-1 in get throws ArrayIndexOutOfBoundsException.
        int size = growthFunction.size();
        FloatSpring[] springs = new FloatSpring[size];
        for (int i = 0; i < size; i++) {
            springs[i] = new FloatSpring(shift, direction, growthFunction.get(i));
        }
        this.target = springs;
    }
}
