/*
 * Holds one EventDatabaseHolder; the getClass() call makes a null argument fail at construction
 * with NullPointerException.
 */
package unnamed;

public final class ConfigHolder {
    public final EventDatabaseHolder databaseHolder;

    public ConfigHolder(EventDatabaseHolder operators) {
        operators.getClass();
        this.databaseHolder = operators;
    }
}
