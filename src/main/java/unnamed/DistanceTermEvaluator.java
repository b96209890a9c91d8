package unnamed;

import kotlin.jvm.functions.Function1;

/**
 * The cosine applied to each periodic term of the moon's distance series.
 */
public final class DistanceTermEvaluator implements Function1<Double, Double> {

    @Override
    public Double invoke(Double angle) {
        return Math.cos(angle);
    }
}
