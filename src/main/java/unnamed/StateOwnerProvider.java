/*
 * A BaseProvider that can also hand out a StateOwner.
 */
package unnamed;

public interface StateOwnerProvider extends BaseProvider {
    StateOwner getStateOwner();
}
