/*
 * Enumerates three toggle states, AUTO, ON and OFF, in that order.
 */
package unnamed;

public enum AutoToggle {
    AUTO, ON, OFF
}
