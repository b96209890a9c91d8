/*
 * Builds a one-element, insertion-ordered set of stream type keys at class load.
 */
package unnamed;

import java.io.InputStream;
import java.util.LinkedHashSet;
import java.util.Set;

/**
 * Type keys of the stream types, holding java.io.InputStream.
 */
public final class StreamTypes {
  public static final Set<TypeKey<?>> streamTypes;
  
  static {
    TypeKey[] keys = {ReflectionHolder.factory.typeKeyOf(InputStream.class)};
    // The capacity is sized for one entry.
    LinkedHashSet set = new LinkedHashSet<>(CollectionSizing.mapCapacity(1));
    ArrayCollections.copyInto(keys, set);
    streamTypes = set;
  }
}
