/*
 * Declares a FunctionDescriptor that reports whether it is active, gives a snapshot and settings,
 * and returns a session for a Filter2.
 */
package unnamed;

public interface ConfigurableSession extends FunctionDescriptor {
    boolean isActive();

    ElementDescriptor getSnapshot();

    ConfigurableSession withFilter(Filter2 filter);

    Configuration getSettings();
}
