/*
 * A SimpleCallback whose onEvent does nothing for every event.
 */
package unnamed;

public final class EmptyCallback2 implements SimpleCallback {
	@Override
	public final void onEvent() {
	}
}
