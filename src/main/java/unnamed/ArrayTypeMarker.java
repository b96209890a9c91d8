/*
 * Tags a TypeMarker as an array type without adding any members.
 */
package unnamed;

public interface ArrayTypeMarker extends TypeMarker {}
