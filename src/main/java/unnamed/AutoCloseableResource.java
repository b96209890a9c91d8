/*
 * Declares one no-argument close operation with no checked exception, for implementers to provide.
 */
package unnamed;

public interface AutoCloseableResource {
	void close();
}
