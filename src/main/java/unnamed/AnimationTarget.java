/*
 * Read-only view of an animated value together with its converter, spec and name.
 */
package unnamed;

public interface AnimationTarget<Target, Type> {
    Type getValue();

    TargetConverter<Target, Type> getConverter();

    TargetSpec<Target> getSpec();

    String getName();
}
