/*
 * A shape whose outline is a rectangle covering the full width and extending a 30 dp offset beyond
 * both the top and bottom edges.
 */
package unnamed;

public final class OverscrollEffect implements FrameProvider {
    public static final OverscrollEffect INSTANCE = new OverscrollEffect();

    @Override
    public final ShapeOutline createFrame(long size, Constraints layoutDirection, DensityConverter density) {

        float bottomRadius = density.roundDpToPx(30.0F);
        // The size packs width as float bits in the high 32 bits and height in the low 32; e.g. an
        // offset of 60 px with a height of 100 gives a top of -60 and a bottom of 160.
        float maskOverscroll = Float.intBitsToFloat((int) (size >> 32));
        int topRadius =
                (int) (size & 0xFFFFFFFF);
        float padWidth = Float.intBitsToFloat(topRadius);

        EmptyResult rect = new EmptyResult(0.0F, -bottomRadius, maskOverscroll, padWidth + bottomRadius);

        ShapeOutline.Rectangular personality = new ShapeOutline.Rectangular(rect);
        return personality;
    }
}
