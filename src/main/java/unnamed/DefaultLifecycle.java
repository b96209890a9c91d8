/*
 * A JsonReader subclass whose only constructor passes null to JsonReader's constructor and adds
 * nothing else.
 */
package unnamed;

public final class DefaultLifecycle extends JsonReader {
  protected DefaultLifecycle() {
    super(null);
  }
}
