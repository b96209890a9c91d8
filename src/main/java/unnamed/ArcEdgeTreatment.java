/*
 * Traces an edge as one straight segment whose size scales with the product of the edge length and
 * the factor i.
 */
package unnamed;

public final class ArcEdgeTreatment extends EdgeTreatment {
    @Override
    public final void getEdgePath(PathBuilder pathBuilder, float i, float length) {
        pathBuilder.reset(0f,  length * i, 180f, 90f);

        // sin 90° is 1 and sin 0° is 0, so the segment ends at (length·i, 0).
        float x = (float) (Math.sin(Math.toRadians(90)) * length * i);
        float y = (float) (Math.sin(Math.toRadians(0)) * length * i);

        pathBuilder.lineTo(x, y);
    }
}
