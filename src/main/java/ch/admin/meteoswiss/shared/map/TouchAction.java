/*
 * The three touch phases a TouchEvent carries: down, move and up.
 */
package ch.admin.meteoswiss.shared.map;

public enum TouchAction {
    DOWN, MOVE, UP
}
