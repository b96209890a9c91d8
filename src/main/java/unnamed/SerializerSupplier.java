/*
 * Builds a new KeyValueSerializer on each call, passing the shared TextSerializer as both
 * constructor arguments.
 */
package unnamed;

import kotlin.jvm.functions.Function0;

public final class SerializerSupplier implements Function0 {
  @Override
  public final Object invoke() {
    TextSerializer serializer = TextSerializer.INSTANCE;
    return new KeyValueSerializer<>(serializer, serializer);
  }
}
