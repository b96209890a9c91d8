/*
 * A MainDispatcher that also exposes a name.
 */
package unnamed;

public interface Named2 extends MainDispatcher
{
    String getName();
}
