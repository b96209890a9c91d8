/*
 * LoadState implementation with no members of its own, for places that need a LoadState carrying
 * no data.
 */
package unnamed;

public final class EmptyCallback implements LoadState {
}
