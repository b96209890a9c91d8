/*
 * Contract with a start and a dispose operation, neither taking arguments.
 */
package unnamed;

public interface Lifecycle {

    void start();
    void dispose();
}
