/*
 * Unchecked exception built from a message string alone, with no cause.
 */
package unnamed;

public final class ProcessingException extends RuntimeException {
	public ProcessingException(String str) {
		super(str);
	}
}
