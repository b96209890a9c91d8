package unnamed;

public final class SerializerSupplier implements BundleProvider2 {
  @Override
  public final Object invoke() {
    TextSerializer serializer = TextSerializer.INSTANCE;
    // One serializer instance handles both keys and values.
    return new KeyValueSerializer<>(serializer, serializer);
  }
}
