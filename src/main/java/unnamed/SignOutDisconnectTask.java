/*
 * Disconnects the GroupCallback client held in the owner, with a message naming the client's class
 * and giving sign-out as the reason.
 */
package unnamed;

public final class SignOutDisconnectTask implements Runnable {

	public final TaskOwner owner;

	public SignOutDisconnectTask(TaskOwner owner) {
		this.owner = owner;
	}

	@Override
	public final void run() {
		Signatures.Client client = ((GroupCallback) this.owner.value).client;
		client.disconnect(client.getClass().getName().concat(" disconnecting because it was signed out."));
	}
}
