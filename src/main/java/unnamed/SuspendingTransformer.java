/*
 * Extends sc6 with a transform method that takes a value and an i91 continuation and returns an
 * Object.
 */
package unnamed;

public interface SuspendingTransformer<T> extends sc6<T> {
    Object transform(Object obj, i91 continuation);
}
