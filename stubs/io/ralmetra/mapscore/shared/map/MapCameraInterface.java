// Stand-in for the map SDK's camera (native renderer). It keeps the camera state the app sets and
// reads back: centre, zoom (a scale denominator: larger is farther out) and its limits, bounds,
// padding. Positions are converted into the map's coordinate system and kept inside the bounds.
package io.ralmetra.mapscore.shared.map;

import io.ralmetra.mapscore.shared.map.coordinates.Coord;
import io.ralmetra.mapscore.shared.map.coordinates.CoordinateConversionHelperInterface;
import io.ralmetra.mapscore.shared.map.coordinates.RectCoord;

public class MapCameraInterface {
    private final int systemIdentifier;
    private RectCoord bounds;
    private Coord center;
    private double zoom;
    private double minZoom;
    private double maxZoom;
    private float paddingLeft, paddingTop, paddingRight, paddingBottom;
    private boolean rotationEnabled = true;
    private boolean boundsRestrictWholeVisibleRect;

    public MapCameraInterface(MapConfig config) {
        systemIdentifier = config.getMapCoordinateSystem().getIdentifier();
        bounds = config.getMapCoordinateSystem().getBounds();
        center = new Coord(systemIdentifier, (bounds.getTopLeft().getX() + bounds.getBottomRight().getX()) / 2,
                (bounds.getTopLeft().getY() + bounds.getBottomRight().getY()) / 2, 0.0);
    }

    private Coord toMapSystem(Coord coord) {
        return CoordinateConversionHelperInterface.independentInstance().convert(systemIdentifier, coord);
    }

    private static double clamp(double value, double a, double b) {
        return Math.max(Math.min(a, b), Math.min(Math.max(a, b), value));
    }

    /**
     * The animated flag is ignored in this stub, so the centre changes at once, whereas the SDK's
     * camera animates the move when the flag is true.
     */
    public void moveToCenterPosition(Coord centerPosition, boolean animated) {
        Coord c = toMapSystem(centerPosition);
        center = new Coord(systemIdentifier, clamp(c.getX(), bounds.getTopLeft().getX(), bounds.getBottomRight().getX()),
                clamp(c.getY(), bounds.getTopLeft().getY(), bounds.getBottomRight().getY()), c.getZ());
    }

    public void moveToCenterPositionZoom(Coord centerPosition, double zoom, boolean animated) {
        moveToCenterPosition(centerPosition, animated);
        setZoom(zoom, animated);
    }

    public Coord getCenterPosition() {
        return center;
    }

    /** Zoom is kept between maxZoom (closest) and minZoom (farthest); a limit of 0 is unset. */
    public void setZoom(double zoom, boolean animated) {
        // The animated flag is ignored here too, so the zoom is set at once, whereas the SDK's
        // camera animates to the new zoom when the flag is true.
        if (minZoom > 0) zoom = Math.min(zoom, minZoom);
        if (maxZoom > 0) zoom = Math.max(zoom, maxZoom);
        this.zoom = zoom;
    }

    public double getZoom() {
        return zoom;
    }

    public void setMinZoom(double minZoom) {
        this.minZoom = minZoom;
        setZoom(zoom, false);
    }

    public double getMinZoom() {
        return minZoom;
    }

    public void setMaxZoom(double maxZoom) {
        this.maxZoom = maxZoom;
        setZoom(zoom, false);
    }

    public double getMaxZoom() {
        return maxZoom;
    }

    public void setBounds(RectCoord bounds) {
        this.bounds = new RectCoord(toMapSystem(bounds.getTopLeft()), toMapSystem(bounds.getBottomRight()));
        moveToCenterPosition(center, false);
    }

    public RectCoord getBounds() {
        return bounds;
    }

    public void setPaddingLeft(float padding) {
        paddingLeft = padding;
    }

    public void setPaddingTop(float padding) {
        paddingTop = padding;
    }

    public void setPaddingRight(float padding) {
        paddingRight = padding;
    }

    public void setPaddingBottom(float padding) {
        paddingBottom = padding;
    }

    public float getPaddingLeft() {
        return paddingLeft;
    }

    public float getPaddingTop() {
        return paddingTop;
    }

    public float getPaddingRight() {
        return paddingRight;
    }

    public float getPaddingBottom() {
        return paddingBottom;
    }

    public void setRotationEnabled(boolean enabled) {
        rotationEnabled = enabled;
    }

    public boolean isRotationEnabled() {
        return rotationEnabled;
    }

    public void setBoundsRestrictWholeVisibleRect(boolean enabled) {
        boundsRestrictWholeVisibleRect = enabled;
    }

    public boolean getBoundsRestrictWholeVisibleRect() {
        return boundsRestrictWholeVisibleRect;
    }
}
