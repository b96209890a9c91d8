/*
 * Registers a tag with Registry when the class loads and keeps the returned id.
 */
package unnamed;

public final class ReceiverConstants {

	public static final int DEFAULT_FLAGS;

	public static final int TAG_ID;

	static {
		TAG_ID = Registry.createTag("BrdcstRcvrCnstrntTrckr");
		DEFAULT_FLAGS = 0;
	}
}
