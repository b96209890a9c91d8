/*
 * Abstract layer over ResponseBodyBase that declares no members of its own.
 */
package unnamed;

public abstract class AbstractResponseBody extends ResponseBodyBase {
}
