/*
 * Capability key for SSE configuration; equality is by type, so every SseCapability equals every
 * other and all share one constant hash code.
 */
package unnamed;

public final class SseCapability implements Capability<SseConfig> {

  public static final SseCapability INSTANCE = new SseCapability();

  @Override
  public final boolean equals(final Object other) {
    if (this == other) return true;

    return (other instanceof SseCapability);
  }

  @Override
  public final int hashCode() {
    return -177755299;
  }

  @Override
  public final String toString() {
    return "SSECapability";
  }
}
