/*
 * Modifier node whose value is always the shared NONE sentinel, with a mutable enabled flag set at
 * construction.
 */
package unnamed;

public final class SentinelEntry extends Modifier.ModifierNode implements KeyedNode {
  public static final Sentinel NONE = new Sentinel();
  public final Sentinel sentinel = NONE;
  
  public boolean enabled;
  
  public SentinelEntry(boolean paramBoolean)
  {
    enabled = paramBoolean;
  }
  
  @Override
  public final Object getValue()
  {
    return sentinel;
  }
  
  /**
   * Empty marker type, compared only by identity.
   */
  public static final class Sentinel {
  }
}
