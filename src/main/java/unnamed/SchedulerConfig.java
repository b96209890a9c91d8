/*
 * Value object pairing a clock with a map of per-key config values; equality, hash and text form
 * are all based on both fields.
 */
package unnamed;

import java.util.HashMap;
import java.util.Map;

public final class SchedulerConfig extends BaseSchedulerConfig {
  public final Clock clock;
  public final HashMap values;

  public SchedulerConfig(Clock paramClock, HashMap paramHashMap)
  {
    clock = paramClock;
    values = paramHashMap;
  }
  
  @Override
  public final Clock getClock()
  {
    return clock;
  }
  
  @Override
  public final Map<ConfigKey, BaseSchedulerConfig.ConfigValue> getValues()
  {
    return values;
  }
  
  @Override
  public final boolean equals(Object paramObject)
  {
    if (paramObject != this)
    {
      // Compares with any BaseSchedulerConfig through its getters, so another subclass with an
      // equal clock and equal values is equal.
      if ((paramObject instanceof BaseSchedulerConfig))
      {
        BaseSchedulerConfig localConfig = (BaseSchedulerConfig)paramObject;
        if ((clock.equals(localConfig.getClock())) && (values.equals(localConfig.getValues()))) {
          return true;
        }
      }
      return false;
    }
    return true;
  }
  
  @Override
  public final int hashCode()
  {
    // Multiply-and-XOR hash: the clock hash XOR 1000003, times 1000003, then XOR the values hash.
    return (clock.hashCode() ^ 0xF4243) * 1000003 ^ values.hashCode();
  }
  
  @Override
  public final String toString()
  {
    StringBuilder localStringBuilder = new StringBuilder("SchedulerConfig{clock=");
    localStringBuilder.append(clock);
    localStringBuilder.append(", values=");
    localStringBuilder.append(values);
    localStringBuilder.append("}");
    return localStringBuilder.toString();
  }
}
