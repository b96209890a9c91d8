/*
 * Mutable, serializable pair of a pointer list and a touch phase; MapView keeps one instance and
 * rewrites both fields in place on every handled touch.
 */
package ch.admin.meteoswiss.shared.map;

import java.io.Serializable;
import java.util.ArrayList;

public final class TouchEvent implements Serializable {
    /**
     * Stored by reference, so later changes to the caller's list show through this event.
     */
    protected ArrayList<TouchLocation> pointer;
    protected TouchAction action;

    public TouchEvent(ArrayList<TouchLocation> pointer, TouchAction action) {
        this.pointer = pointer;
        this.action = action;
    }

    public TouchAction getAction() {
        return action;
    }

    public ArrayList<TouchLocation> getPointer() {
        return pointer;
    }

    public void setAction(TouchAction action) {
        this.action = action;
    }

    public void setPointer(ArrayList<TouchLocation> pointer) {
        this.pointer = pointer;
    }

    @Override
    public String toString() {
        return "TouchEvent{pointer=" + pointer + ",action=" + action + "}";
    }
}
