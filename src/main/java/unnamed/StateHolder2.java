package unnamed;

/**
 * Plain mutable fields with no locking of their own.
 */
public final class StateHolder2 implements StateSlot {
	public int count;
	public LoggerAdapter state;
}
