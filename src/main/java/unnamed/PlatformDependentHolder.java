/*
 * Holds one shared QualifiedName built from a fixed Kotlin internal annotation name.
 */
package unnamed;

public final class PlatformDependentHolder {
    public static final QualifiedName platformDependentTag = new QualifiedName("kotlin.internal.PlatformDependent");
}
