/*
 * Wraps a PositionCalculator and keeps only the inputs and result of its most recent call. A call
 * whose bounds, size, constraints and content size all match is answered without calling the
 * delegate.
 */
package unnamed;

import java.util.Objects;

// Returns the last computed position again while all inputs are unchanged.
public final class CachedLongResolver implements PositionProvider {
	public final PositionCalculator delegate;
	public PackedSize lastSize;
	public Constraints lastConstraints;
	public PackedSize lastContentSize;
	public PackedOffset lastResult;
	private Bounds lastBounds;

	public CachedLongResolver(PositionCalculator positionCalculator) {
		this.delegate = positionCalculator;
	}

	@Override
	public final long calculatePosition(Bounds bounds, long j, Constraints constraints, long j2) {
		boolean z = true;
		PackedOffset cached = this.lastResult;
		if (cached != null) {
			PackedSize size = this.lastSize;
			// Sizes are compared by their packed long values, so two PackedSize boxes holding the
			// same bits count as a match.
			if (size == null ? false : PackedSize.areEqual(size.packedValue, j)) {
				// Constraints must be the very same instance. Bounds are compared with
				// Objects.equals, which also treats two null bounds as equal.
				if (this.lastConstraints != constraints || !Objects.equals(this.lastBounds, bounds)) {
					z = false;
				}
				if (z) {
					PackedSize contentSize = this.lastContentSize;
					if (contentSize == null ? false : PackedSize.areEqual(contentSize.packedValue, j2)) {
						return cached.packedValue;
					}
				}
			}
		}
		// On a miss, the result is recomputed and all cached values are replaced.
		long a2 = this.delegate.calculatePosition(bounds, j, constraints, j2);
		this.lastBounds = bounds;
		this.lastSize = new PackedSize(j);
		this.lastConstraints = constraints;
		this.lastContentSize = new PackedSize(j2);
		this.lastResult = new PackedOffset(a2);
		return a2;
	}
}
