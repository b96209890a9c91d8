/*
 * Holds a shared default ScopeKey; the static block also creates profile and email Scope objects.
 */
package unnamed;

import com.google.android.gms.common.api.Scope;

public final class ScopeHolder {
	
	public static final ScopeKey          DEFAULT_SCOPE = new ScopeKey();
	
	static {
		new SignInClientBuilder();
		new Scope(1, "profile");
		new Scope(1, "email");
	}
}
