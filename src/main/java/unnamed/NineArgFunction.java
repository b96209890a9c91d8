/*
 * Declares a nine-parameter generic interface that adds nothing beyond ResultSink of its result.
 */
package unnamed;

public interface NineArgFunction<P1, P2, P3, P4, P5, P6, P7, P8, P9, R> extends ResultSink<R> {
}
