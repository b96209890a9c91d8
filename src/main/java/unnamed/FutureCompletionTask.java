/*
 * Runs one continuation step: it feeds the input's value to the owner's continuation and registers
 * the owner on the returned task, so the owner finishes with that task's outcome. Failures while
 * starting are sorted by type. A TaskExecutionException carrying an Exception goes to
 * owner.onFailure with that cause. Any other TaskExecutionException or Exception fails the result
 * task. A CancellationException calls owner.onCanceled.
 */
package unnamed;

import java.util.concurrent.CancellationException;

public final class FutureCompletionTask implements Runnable {
	public final TaskContinuation owner;
	public final CancellationCause input;

	@Override
	public final void run() {
		TaskContinuation owner = this.owner;
		PendingTask resultTask = owner.resultTask;

		PendingTask next;
		try {
			next = owner.continuation.then(this.input.getValue());
		} catch (TaskExecutionException failure) {
			Throwable cause = failure.getCause();
			if (cause instanceof Exception) {
				owner.onFailure((Exception) failure.getCause());
				return;
			}

			resultTask.setException(failure);
			return;
		} catch (CancellationException cancelled) {
			owner.onCanceled();
			return;
		} catch (Exception error) {
			resultTask.setException(error);
			return;
		}

		// Forward the outcome of the next task back to this continuation.
		ImmediateExecutor executor = ExecutorHolder.immediate;
		// All three listeners are needed. Without one of them, the owner would never learn of that
		// outcome of the next task.
		next.addOnSuccessListener(executor, owner);
		next.addOnFailureListener(executor, owner);
		next.addOnCanceledListener(executor, owner);
	}

	public FutureCompletionTask(TaskContinuation owner, CancellationCause input) {
		this.owner = owner;
		this.input = input;
	}
}
