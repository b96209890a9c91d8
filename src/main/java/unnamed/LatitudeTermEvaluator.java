package unnamed;

import kotlin.jvm.functions.Function1;

/**
 * The sine applied to each periodic term of the moon's longitude and latitude series.
 */
public final class LatitudeTermEvaluator implements Function1<Double, Double> {
    public final int kind;

    public LatitudeTermEvaluator(int kind) {
        this.kind = kind;
    }

    @Override
    public Double invoke(Double angle) {
        return Math.sin(angle);
    }
}
