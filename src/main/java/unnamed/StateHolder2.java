/*
 * Mutable holder for an int count and a SubstituteLogger reference, both public fields with no
 * accessors.
 */
package unnamed;

import org.slf4j.helpers.SubstituteLogger;

public final class StateHolder2 implements StateSlot {
	public int count;
	public SubstituteLogger state;
}
