/*
 * Describes a Likert question block for kotlinx.serialization: optional start and end label maps,
 * required integer min and max bounds, and an optional list of extra options. The nested generated
 * serializer writes and reads the five elements by index and records which ones were seen in a bit
 * mask. It passes that mask to a dedicated constructor, which enforces the required pair and sets
 * absent optional fields to null. Serializers for the three object-typed fields are built lazily
 * in the static initializer and shared through $childSerializers by childSerializers, serialize
 * and deserialize.
 */
package unnamed;

import java.util.List;
import java.util.Map;
import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.serialization.KSerializer;
import kotlinx.serialization.Serializable;
import kotlinx.serialization.UnknownFieldException;
import kotlinx.serialization.builtins.BuiltinSerializersKt;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;
import kotlinx.serialization.internal.GeneratedSerializer;
import kotlinx.serialization.internal.IntSerializer;
import kotlinx.serialization.internal.PluginExceptionsKt;
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;

@Serializable
public final class SurveyLikertBlock {
  /**
   * The slots are indexed like the elements. Slots 2 and 3 stay null because min and max use
   * IntSerializer directly, so only indices 0, 1 and 4 may be dereferenced.
   */
  public static final Lazy<KSerializer<Object>>[] $childSerializers;
  public static final Companion Companion;
  public final Map<String, String> start; // index 0
  public final Map<String, String> end; // index 1
  public final int min; // index 2
  public final int max; // index 3
  public final List<LikertAdditionalOption> additionalOptions; // index 4

  /**
   * A singleton serializer reached through Companion.serializer(); its descriptor is built once in
   * the static block below.
   */
  @Deprecated
  public static final class SurveyLikertBlockSerializer implements GeneratedSerializer {
    public static final SurveyLikertBlockSerializer INSTANCE;
    private static final SerialDescriptor descriptor;

    @Override
    public KSerializer<?>[] typeParametersSerializers() {
      // The block has no type parameters, so there are no parameter serializers.
      return new KSerializer[0];
    }

    @Override
    public KSerializer<?>[] childSerializers() {
      Lazy<KSerializer<Object>>[] eventLabelsArray = SurveyLikertBlock.$childSerializers;
      // The object-typed slots are wrapped as nullable serializers because those elements may be
      // absent or null.
      return new KSerializer[] {
        BuiltinSerializersKt.getNullable(eventLabelsArray[0].getValue()),
        BuiltinSerializersKt.getNullable(eventLabelsArray[1].getValue()),
        IntSerializer.INSTANCE,
        IntSerializer.INSTANCE,
        BuiltinSerializersKt.getNullable(eventLabelsArray[4].getValue())
      };
    }

    @Override
    public SerialDescriptor getDescriptor() {
      return descriptor;
    }

    @Override
    public void serialize(Encoder encoder, Object value) {
      var block = (SurveyLikertBlock) value;

      final var end = block.end;
      final var start = block.start;
      final var childSerializers = SurveyLikertBlock.$childSerializers;
      var out = encoder.beginStructure(descriptor);

      // nullable properties are written only when set or when defaults must be encoded
      boolean shouldEncode = out.shouldEncodeElementDefault(descriptor, 0);
      if (shouldEncode || start != null) {
        out.encodeNullableSerializableElement(descriptor, 0, childSerializers[0].getValue(), start);
      }

      shouldEncode = out.shouldEncodeElementDefault(descriptor, 1);
      if (shouldEncode || end != null) {
        out.encodeNullableSerializableElement(descriptor, 1, childSerializers[1].getValue(), end);
      }

      final var min = block.min;
      final var list = block.additionalOptions;

      // min and max are written unconditionally because the descriptor marks them as required.
      out.encodeIntElement(descriptor, 2, min);

      out.encodeIntElement(descriptor, 3, block.max);

      shouldEncode = out.shouldEncodeElementDefault(descriptor, 4);
      if (shouldEncode || list != null) {
        out.encodeNullableSerializableElement(descriptor, 4, childSerializers[4].getValue(), list);
      }

      out.endStructure(descriptor);
    }

    @Override
    public Object deserialize(Decoder input) {
      final var eventDescriptor = descriptor;
      final var registered = input.beginStructure(eventDescriptor);
      final var databaseEvents = SurveyLikertBlock.$childSerializers;

      // Each decoded index sets its own bit in bitMask (index 0 sets 1, 1 sets 2, 2 sets 4, 3 sets
      // 8, 4 sets 16). min and max stay 0 until decoded, but the constructor rejects the result if
      // either bit is missing.
      var initDuration = true;
      int bitMask = 0;
      Map<String, String> start = null;
      Map<String, String> end = null;
      List<LikertAdditionalOption> additionalOptions = null;
      int min = 0;
      int max = 0;

      while (initDuration) {
        final var index = registered.decodeElementIndex(eventDescriptor);
        // -1 ends the object. Any index outside 0 to 4 throws UnknownFieldException rather than
        // being skipped.
        switch (index) {
          case -1:
            initDuration = false;
            break;
          case 0:
            // The current value is passed back as the previous value, so if a key repeats, the
            // decoder receives the earlier result.
            start =
                (Map<String, String>)
                    registered.decodeNullableSerializableElement(
                        eventDescriptor,
                        0,
                        databaseEvents[0].getValue(),
                        start);
            bitMask |= 1;
            break;
          case 1:
            end =
                (Map<String, String>)
                    registered.decodeNullableSerializableElement(
                        eventDescriptor,
                        1,
                        databaseEvents[1].getValue(),
                        end);
            bitMask |= 2;
            break;
          case 2:
            min = registered.decodeIntElement(eventDescriptor, 2);
            bitMask |= 4;
            break;
          case 3:
            max = registered.decodeIntElement(eventDescriptor, 3);
            bitMask |= 8;
            break;
          case 4:
            additionalOptions =
                (List<LikertAdditionalOption>)
                    registered.decodeNullableSerializableElement(
                        eventDescriptor,
                        4,
                        databaseEvents[4].getValue(),
                        additionalOptions);
            bitMask |= 16;
            break;
          default:
            throw new UnknownFieldException(index);
        }
      }
      // The structure is closed only after the loop ends, and the object is built only after that.
      registered.endStructure(eventDescriptor);
      return new SurveyLikertBlock(
          bitMask, start, end, min, max, additionalOptions);
    }

    static {
      final var defaultProto = new SurveyLikertBlockSerializer();
      INSTANCE = defaultProto;

      // The descriptor has five elements in index order. The boolean marks an element as optional,
      // so start, end and additionalOptions may be omitted while min and max may not.
      final var gen = new PluginGeneratedSerialDescriptor("ch.ubique.meteoswiss_shared_kt.survey.SurveyLikertBlock", defaultProto, 5);
      gen.addElement("start", true);
      gen.addElement("end", true);
      gen.addElement("min", false);
      gen.addElement("max", false);
      gen.addElement("additionalOptions", true);
      descriptor = gen;
    }
  }

  /**
   * Entry point that returns the shared serializer singleton for this class.
   */
  public static final class Companion {
    public final KSerializer<SurveyLikertBlock> serializer() {
      return SurveyLikertBlockSerializer.INSTANCE;
    }
  }

  /**
   * Used by deserialize, where seen1 is the bit mask of decoded elements. Each optional field
   * keeps its argument only when its bit is set and is otherwise stored as null.
   */
  public SurveyLikertBlock(
      int seen1,
      Map start,
      Map end,
      int min,
      int max,
      List additionalOptions) {
    // min and max (bits 2 and 3) are required
    if ((seen1 & 0xC) != 0xC) {
      // For example, input with only min sets seen1 to 4. Since 4 & 12 is 4 rather than 12, a
      // missing-field error is raised using the required mask and the descriptor.
      PluginExceptionsKt.throwMissingFieldException(
          seen1, 12, SurveyLikertBlockSerializer.INSTANCE.getDescriptor());
      throw null;
    }

    if ((seen1 & 1) == 0) {
      this.start = null;
    } else {
      this.start = start;
    }

    if ((seen1 & 2) == 0) {
      this.end = null;
    } else {
      this.end = end;
    }

    this.min = min;
    this.max = max;

    if ((seen1 & 0x10) == 0) {
      this.additionalOptions = null;
    } else {
      this.additionalOptions = additionalOptions;
    }
  }

  /**
   * Compares all five fields, checking the label maps and the options list in a null-safe way.
   */
  @Override
  public final boolean equals(Object other) {
    if (this == other) {
      return true;
    }

    if (!(other instanceof SurveyLikertBlock)) {
      return false;
    }

    final var block = (SurveyLikertBlock) other;
    if (!Intrinsics.areEqual(start, block.start)) {
      return false;
    }

    if (!Intrinsics.areEqual(end, block.end)) {
      return false;
    }

    if (min != block.min) {
      return false;
    }

    if (max != block.max) {
      return false;
    }

    if (!Intrinsics.areEqual(additionalOptions, block.additionalOptions)) {
      return false;
    }

    return true;
  }

  @Override
  public final int hashCode() {
    // Uses a 31-based combination in declaration order, with null counted as 0. For example, with
    // start, end and additionalOptions null, min 1 and max 5 give (1 * 31 + 5) * 31 = 1116.
    int hash = (start == null ? 0 : start.hashCode()) * 31;

    int hash2 = (hash + (end == null ? 0 : end.hashCode())) * 31;

    hash = (hash2 + min) * 31;

    hash = (hash + max) * 31;

    return hash + (additionalOptions == null ? 0 : additionalOptions.hashCode());
  }

  @Override
  public final String toString() {
    StringBuilder sb = new StringBuilder("SurveyLikertBlock(start=");
    sb.append(start);
    sb.append(", end=");
    sb.append(end);
    sb.append(", min=");
    sb.append(min);
    sb.append(", max=");
    sb.append(max);
    sb.append(", additionalOptions=");
    sb.append(additionalOptions);
    sb.append(")");
    return sb.toString();
  }

  static {
    Companion = new Companion();

    // These are lazy serializer sources for the three object-typed elements. In PUBLICATION mode,
    // concurrent first uses may each run the initializer, but only one resulting value is
    // published and shared.
    final var startSerializer = new SerializerProvider(2);
    final var mode = LazyThreadSafetyMode.PUBLICATION;

    $childSerializers =
        new Lazy[] {
          LazyKt.lazy(mode, startSerializer),
          LazyKt.lazy(mode, new EndSerializerProvider()),
          null,
          null,
          LazyKt.lazy(mode, new AdditionalOptionsSerializerProvider())
        };
  }
}
