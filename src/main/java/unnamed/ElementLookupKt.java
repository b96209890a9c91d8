/*
 * Resolves element names of a descriptor to indices for a JSON format, with an optional fallback
 * through a per-descriptor name map kept in the format's schema cache. findElementIndex tries the
 * descriptor's own lookup first and reads or builds the cached map only when that lookup fails and
 * alternative names are enabled. getElementIndexOrThrow turns the -3 not-found result into an
 * ArgumentException.
 */
package unnamed;

import java.lang.annotation.Annotation;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import kotlin.jvm.internal.Intrinsics;

public final class ElementLookupKt {
  /**
   * Key under which the built name-to-index map is stored in each descriptor's slot of the schema
   * cache.
   */
  public static final SchemaCache.Key<Map<String, Integer>> indexCacheKey = new SchemaCache.Key<>();

  public static final int findElementIndex(ElementDescriptor descriptor, JsonFormat json, String paramString)
  {
    descriptor.getClass();
    json.getClass();
    paramString.getClass();
    validate(json, descriptor);
    int i = descriptor.indexOf(paramString);
    // -3 is the not-found result; any other index, or alternative names being off, returns the
    // direct lookup unchanged.
    if ((i != -3) || (!json.configuration.useAlternativeNames)) {
      return i;
    }
    SchemaCache localCache = json.schemaCache;
    ElementNamesBuilder localBuilder = new ElementNamesBuilder(json, descriptor);
    localCache.getClass();
    ConcurrentHashMap localMap = localCache.map;
    Map localDescriptorMap = (Map)localMap.get(descriptor);
    Object localObject = null;
    if (localDescriptorMap != null) {
      localObject = localDescriptorMap.get(indexCacheKey);
    }
    // On a miss the map is built and stored, and the inner per-descriptor map of capacity 2 is
    // created on demand, so later calls reuse it.
    if (localObject == null)
    {
      localObject = localBuilder.invoke();
      Object localEntries = localMap.get(descriptor);
      if (localEntries == null)
      {
        localEntries = new ConcurrentHashMap(2);
        localMap.put(descriptor, localEntries);
      }
      ((Map)localEntries).put(indexCacheKey, localObject);
    }
    // A name missing from the cached map also yields -3.
    Integer localInteger = (Integer)((Map)localObject).get(paramString);
    if (localInteger != null) {
      return localInteger;
    }
    return -3;
  }
  
  public static final int getElementIndexOrThrow(ElementDescriptor descriptor, JsonFormat json, String paramString1, String paramString2)
  {
    descriptor.getClass();
    json.getClass();
    paramString1.getClass();
    int i = findElementIndex(descriptor, json, paramString1);
    if (i == -3)
    {
      StringBuilder localStringBuilder = new StringBuilder();
      localStringBuilder.append(descriptor.getName());
      localStringBuilder.append(" does not contain element with name '");
      localStringBuilder.append(paramString1);
      localStringBuilder.append('\'');
      // paramString2 is appended straight after the closing quote as extra message text.
      localStringBuilder.append(paramString2);
      throw new ArgumentException(localStringBuilder.toString());
    }
    return i;
  }
  
  public static final boolean hasAnnotation(JsonFormat json, ElementDescriptor descriptor)
  {
    descriptor.getClass();
    json.getClass();
    // mapElementNames in the configuration makes every descriptor count; otherwise a single
    // RuntimeTypeMarker annotation is enough.
    if (json.configuration.mapElementNames) {
      return true;
    }
    List<Annotation> annotations = descriptor.getAnnotations();
    if (annotations == null || !annotations.isEmpty())
    {
      Iterator<Annotation> localIterator = annotations.iterator();
      while (localIterator.hasNext()) {
        if (localIterator.next() instanceof RuntimeTypeMarker) {
          return true;
        }
      }
    }
    return false;
  }
  
  public static final void validate(JsonFormat json, ElementDescriptor descriptor)
  {
    descriptor.getClass();
    json.getClass();
    Intrinsics.areEqual(descriptor.getKind(), UiState.Idle.INSTANCE);
  }
}
