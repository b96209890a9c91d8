package unnamed;

public interface FrameProvider {

	/**
	 * Builds the outline for a packed size with the given direction and density.
	 */
	ShapeOutline createFrame(long size, Constraints layoutDirection, DensityConverter density);
}
