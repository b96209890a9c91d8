/*
 * Marker interface that adds no members to PackageFragment.
 */
package unnamed;

public interface CompositeMarker extends PackageFragment {
}
