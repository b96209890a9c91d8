/*
 * Single-method contract for objects that take a shape appearance model of type sc7.
 */
package unnamed;

public interface ShapeAppearanceOwner {
    void setShapeAppearanceModel(sc7 shapeAppearanceModel);
}
