/*
 * Supplies an empty Bundle as saved state; building it only null-checks the owner's delegate and
 * stores nothing.
 */
package unnamed;

import android.os.Bundle;

public final class BundleProvider implements StateRegistry.StateProvider {
	public final StateOwner owner;

	public BundleProvider(StateOwner owner) {
		this.owner = owner;
	}

	@Override
	public final Bundle createBundle() {
		Bundle bundle = new Bundle();
		this.owner.getDelegate().getClass();
		return bundle;
	}
}
