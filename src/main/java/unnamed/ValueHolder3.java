/*
 * Holds one fixed long, plus three nullable boxed values that stay null until they are set.
 */
package unnamed;

public final class ValueHolder3 {
	public Double doubleValue = null;
	public Long firstLong = null;
	public Long secondLong = null;
	public final long initialValue;

	public ValueHolder3(long j) {
		this.initialValue = j;
	}
}
