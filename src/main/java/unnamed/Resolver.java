/*
 * Single-method contract that takes an EmptyResult and a continuation and returns a result object.
 */
package unnamed;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public interface Resolver {
    public Object apply(EmptyResult emptyResult, ContinuationImpl continuationImpl);
}
