/*
 * Runs one of two actions, chosen by kind, and returns Unit. Kind 0 cancels a PendingOwner's
 * pending handle when one is set, and any other kind runs the target as a Runnable.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class ActionProvider implements Function0 {

	public final int kind;
	public final Object target;

	public ActionProvider(final int kind, final Object target) {
		this.kind = kind;
		this.target = target;
	}

	@Override
	public final Object invoke() {

		switch (kind) {
			case 0:
				PendingOwner.Handle handle = ((PendingOwner) target).pendingHandle;
				// A null handle means nothing is pending, so there is nothing to cancel.
				if (handle != null) {
					HandleUtils.cancel(handle);
				}
				break;
			default:
				Runnable r = (Runnable) target;
				r.run();
		}

		return Unit.INSTANCE;
	}
}
