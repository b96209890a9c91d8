package unnamed;

public final class ReceiverConstants {

	public static final int DEFAULT_FLAGS;

	static {
		// The returned tag is not kept.
		Registry.createTag("BrdcstRcvrCnstrntTrckr");
		DEFAULT_FLAGS = 0;
	}
}
