/*
 * Factory interface producing a ClassProvider for a given ClassIdType.
 */
package unnamed;

public interface ProviderFactory {
   ClassProvider create(ClassIdType idType);
}
