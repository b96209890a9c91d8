/*
 * Four colour levels, each paired with an integer id from 0 to 3 in declaration order.
 */
package ch.admin.meteoswiss.net.model.flugwetter;

public enum IconColor {
    GREEN(0),
    YELLOW(1),
    ORANGE(2),
    RED(3);

    private int id;

    IconColor(int id) {
        this.id = id;
    }

}
