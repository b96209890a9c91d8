/*
 * Marker interface exposing one shared default implementation instance as a constant.
 */
package unnamed;

public interface EmptyMarker {
    public static final EmptyMarkerImpl DEFAULT = new EmptyMarkerImpl();
}
