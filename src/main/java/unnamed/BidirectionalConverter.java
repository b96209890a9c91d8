/*
 * Pairs a conversion from A to B with its inverse from B to A.
 */
package unnamed;

import kotlin.jvm.functions.Function1;

public interface BidirectionalConverter<A, B extends ConvertibleVector> {
    Function1<A, B> forward();

    Function1<B, A> inverse();
}
