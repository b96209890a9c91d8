/*
 * A single-method predicate on a boxed Double, with T bounded to comparable types.
 */
package unnamed;

public interface DoublePredicate<T extends Comparable<? super T>> {

    boolean test(Double target);
}
