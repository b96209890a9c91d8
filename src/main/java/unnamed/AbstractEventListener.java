/*
 * Abstract base that implements TextContent.Callback without adding any members of its own.
 */
package unnamed;

public abstract class AbstractEventListener implements TextContent.Callback {
}
