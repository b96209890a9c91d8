/*
 * A stage that is always ready, declares no features and reports nothing; executing it runs the
 * listener's call body against the client and the completion, then records the listener by its
 * key.
 */
package unnamed;

public final class ActionStage extends BaseStage {

	public final ListenerMethods stage;

	public ActionStage(ListenerMethods stage, final CompletionSource seq) {
		super(3, seq);
		this.stage = stage;
	}

	@Override
	public final void report(PendingResultRegistry api, final boolean abort) {
		// no-op
	}

	@Override
	public final boolean isReady(GroupCallback callback) {
		return true;
	}

	@Override
	public final Feature[] getFeatures(GroupCallback callback) {
		return null;
	}

	@Override
	public final void execute(GroupCallback callback) {
		ListenerMethods stage = this.stage;
		stage.methods.call.body.accept(callback.client, this.completion);
		ListenerRegistration.ListenerKey listener = stage.methods.holder.key;
		// Listeners without a key still run but are not recorded in the callback's listener map.
		if (listener != null) {
			callback.listeners.put(listener, this.stage);
		}
	}
}
