/*
 * Formats a map entry as key=value for a map's text form, printing (this Map) instead of recursing
 * when the key or value is the owning map itself.
 */
package unnamed;

import java.util.Map;
import kotlin.jvm.functions.Function1;

public final class MapEntryFormatter implements Function1 {
  public final BaseMap owner;
  
  public MapEntryFormatter(BaseMap paramBaseMap)
  {
    this.owner = paramBaseMap;
  }
  
  @Override
  public final Object invoke(Object paramObject)
  {
    Map.Entry localEntry = (Map.Entry)paramObject;
    localEntry.getClass();
    StringBuilder localStringBuilder = new StringBuilder();
    Object localObject2 = localEntry.getKey();
    BaseMap localObject1 = owner;
    String localText;
    // An identity check, not equals, so an equal but distinct map is printed normally.
    if (localObject2 == localObject1) {
      localText = "(this Map)";
    } else {
      // String.valueOf prints a null key or value as "null".
      localText = String.valueOf(localObject2);
    }
    localStringBuilder = localStringBuilder.append(localText).append('=');
    localObject2 = localEntry.getValue();
    if (localObject2 != localObject1)
    {
      localText = String.valueOf(localObject2);
    }
    else
    {
      localText = "(this Map)";
    }
    return localStringBuilder.append(localText).toString();
  }
}
