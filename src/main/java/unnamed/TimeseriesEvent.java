package unnamed;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.collections.EmptyMap;
import kotlinx.serialization.KSerializer;
import kotlinx.serialization.UnknownFieldException;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;

/**
 * Timestamp and key are required when decoding. Each map is optional, defaults to the empty map,
 * and is left out of the output when empty unless output.z(descriptor) holds.
 */
@Serializable
public final class TimeseriesEvent implements InsightsEvent {
   public static final Companion Companion = new Companion();
   /**
    * Indexed by element position. Slots 0 and 1 stay null because d() uses LongSerializer and
    * StringSerializer for timestamp and key. PUBLICATION mode may run an initializer more than
    * once under contention but publishes one value.
    */
   public static final Lazy<KSerializer<Object>>[] serializers = new Lazy[]{
      null,
      null,
      LazyKt.lazy(LazyThreadSafetyMode.PUBLICATION, new TagsSerializerInitializer(3)),
      LazyKt.lazy(LazyThreadSafetyMode.PUBLICATION, new StringFieldsSerializerInitializer(2)),
      LazyKt.lazy(LazyThreadSafetyMode.PUBLICATION, new IntFieldsSerializerInitializer(1)),
      LazyKt.lazy(LazyThreadSafetyMode.PUBLICATION, new DoubleFieldsSerializerInitializer()),
      LazyKt.lazy(LazyThreadSafetyMode.PUBLICATION, new BooleanFieldsSerializerInitializer())
   };
   public final long timestampMillis;
   public final String key;
   public final Map<String, String> tags;
   public final Map<String, String> stringFields;
   public final Map<String, Long> intFields;
   public final Map<String, Double> doubleFields;
   public final Map<String, Boolean> booleanFields;

   /**
    * getClass() makes a null key, stringFields or booleanFields fail with NullPointerException;
    * the other maps are stored as passed.
    */
   public TimeseriesEvent(long timestampMillis, String key, LinkedHashMap tags, Map stringFields, LinkedHashMap intFields, LinkedHashMap doubleFields, Map booleanFields) {
      key.getClass();
      stringFields.getClass();
      booleanFields.getClass();
      this.timestampMillis = timestampMillis;
      this.key = key;
      this.tags = tags;
      this.stringFields = stringFields;
      this.intFields = intFields;
      this.doubleFields = doubleFields;
      this.booleanFields = booleanFields;
   }

   // Each bit of seenMask marks an element that was present in the decoded input.
   public TimeseriesEvent(int seenMask, long timestampMillis, String key, Map tags, Map stringFields, Map intFields, Map doubleFields, Map booleanFields) {
      // Bits 1 and 2 are timestamp and key, and both must be present. Mask 0x0B passes and keeps
      // stringFields, while tags and the other maps fall back to empty.
      if(3 != (seenMask & 3)) {
         PluginExceptionsKt.throwMissingFieldException(seenMask, 3, TimeseriesEventSerializer.INSTANCE.a());
         throw null;
      }

      this.timestampMillis = timestampMillis;
      this.key = key;
      // Absent maps become the shared empty map. The encoder skips exactly that value, so an empty
      // map survives a round trip.
      Map empty = EmptyMap.a;
      if((seenMask & 4) == 0) {
         this.tags = empty;
      } else {
         this.tags = tags;
      }

      if((seenMask & 8) == 0) {
         this.stringFields = empty;
      } else {
         this.stringFields = stringFields;
      }

      if((seenMask & 0x10) == 0) {
         this.intFields = empty;
      } else {
         this.intFields = intFields;
      }

      if((seenMask & 0x20) == 0) {
         this.doubleFields = empty;
      } else {
         this.doubleFields = doubleFields;
      }

      if((seenMask & 0x40) == 0) {
         this.booleanFields = empty;
      } else {
         this.booleanFields = booleanFields;
      }
   }

   @Override
   public final boolean equals(Object other) {
      if(this == other) {
         return true;
      } else if(!(other instanceof TimeseriesEvent)) {
         return false;
      } else {
         TimeseriesEvent event = (TimeseriesEvent)other;
         if(this.timestampMillis != event.timestampMillis) {
            return false;
         } else if(!Intrinsics.a(this.key, event.key)) {
            return false;
         } else if(!Intrinsics.a(this.tags, event.tags)) {
            return false;
         } else if(!Intrinsics.a(this.stringFields, event.stringFields)) {
            return false;
         } else if(!Intrinsics.a(this.intFields, event.intFields)) {
            return false;
         } else if(!Intrinsics.a(this.doubleFields, event.doubleFields)) {
            return false;
         } else {
            return !Intrinsics.a(this.booleanFields, event.booleanFields) ? false : true;
         }
      }
   }

   @Override
   public final int hashCode() {
      // Folds the fields in the order equals compares them, multiplying by 31 at each step, so
      // equal events get equal hashes.
      return this.booleanFields.hashCode()
         + MapHashOutline.mix(this.doubleFields, MapHashOutline.mix(this.intFields, MapHashOutline.mix(this.stringFields, MapHashOutline.mix(this.tags, StringHashOutline.mix(Long.hashCode(this.timestampMillis) * 31, 31, this.key), 31), 31), 31), 31);
   }

   @Override
   public final String toString() {
      // Field maps are combined in string, int, double, boolean order through MapsKt.q before
      // being listed.
      LinkedHashMap fieldMap = MapsKt.q(MapsKt.q(MapsKt.q(this.stringFields, this.intFields), this.doubleFields), this.booleanFields);
      ArrayList fieldLines = new ArrayList<>(fieldMap.size());
      for (Map.Entry entry : (Set<Map.Entry>) fieldMap.entrySet()) {
         fieldLines.add((String) entry.getKey() + ": " + entry.getValue());
      }

      Map<String, String> tags = this.tags;
      ArrayList tagLines = new ArrayList<>(tags.size());
      for (Map.Entry entry : tags.entrySet()) {
         tagLines.add((String) entry.getKey() + ": " + (String) entry.getValue());
      }

      DateFields date = DateConversions.fromEpochMillis(this.timestampMillis);
      InstantFormatter formatter = DateFields.formats.defaultFormat;
      formatter.getClass();
      String formattedDate = formatter.format(date);
      StringBuilder builder = new StringBuilder();
      // Output is tab-indented: a Key and Date line, then a Tags and a Fields section. Each
      // section appears only when non-empty and lists one entry per line behind two tabs.
      builder.append(ConcatOutline.concat("\tKey: ", this.key, " - Date: ", formattedDate, "\n"));
      if(!tagLines.isEmpty()) {
         builder.append("\tTags:\n\t\t" + CollectionsKt.a0(tagLines, "\n\t\t", null, null, null, 62) + "\n");
      }

      if(!fieldLines.isEmpty()) {
         builder.append("\tFields:\n\t\t" + CollectionsKt.a0(fieldLines, "\n\t\t", null, null, null, 62) + "\n");
      }

      return builder.toString();
   }

   @cx1
   public static final class TimeseriesEventSerializer implements GeneratedSerializer {
      public static final TimeseriesEvent.TimeseriesEventSerializer INSTANCE = new TimeseriesEvent.TimeseriesEventSerializer();
      private static final SerialDescriptor descriptor;

      static {
         // This element order fixes the indices 0 to 6 used by the serializers array, the seenMask
         // bits, the encoder and the decoder, so a reorder must change all of them together. Only
         // timestamp and key are marked non-optional.
         PluginGeneratedSerialDescriptor generated = new PluginGeneratedSerialDescriptor("ch.ubique.client.appinsights.common.models.TimeseriesEvent", INSTANCE, 7);
         generated.l("timestamp", false);
         generated.l("key", false);
         generated.l("tags", true);
         generated.l("stringFields", true);
         generated.l("intFields", true);
         generated.l("doubleFields", true);
         generated.l("booleanFields", true);
         descriptor = generated;
      }

      @Override
      public final SerialDescriptor a() {
         return descriptor;
      }

      @Override
      public final void b(Encoder encoder, Object value) {
         TimeseriesEvent event = (TimeseriesEvent)value;
         event.getClass();
         SerialDescriptor serialDescriptor = descriptor;
         Encoder output = encoder.b(serialDescriptor);
         Lazy<KSerializer<Object>>[] serializers = TimeseriesEvent.serializers;
         long timestamp = event.timestampMillis;
         Map<String, Boolean> booleanFields = event.booleanFields;
         Map<String, Double> doubleFields = event.doubleFields;
         Map<String, Long> intFields = event.intFields;
         Map<String, String> stringFields = event.stringFields;
         Map<String, String> tags = event.tags;
         output.p(serialDescriptor, 0, timestamp);
         output.w(serialDescriptor, 1, event.key);
         // A map is written when output.z(descriptor) holds or the map differs from the empty map.
         // Skipped maps decode back as empty.
         boolean encodeDefaults = output.z(serialDescriptor);
         Map empty = EmptyMap.a;
         if(encodeDefaults || !Intrinsics.a(tags, empty)) {
            output.s(serialDescriptor, 2, serializers[2].getValue(), tags);
         }

         if(output.z(serialDescriptor) || !Intrinsics.a(stringFields, empty)) {
            output.s(serialDescriptor, 3, serializers[3].getValue(), stringFields);
         }

         if(output.z(serialDescriptor) || !Intrinsics.a(intFields, empty)) {
            output.s(serialDescriptor, 4, serializers[4].getValue(), intFields);
         }

         if(output.z(serialDescriptor) || !Intrinsics.a(doubleFields, empty)) {
            output.s(serialDescriptor, 5, serializers[5].getValue(), doubleFields);
         }

         if(output.z(serialDescriptor) || !Intrinsics.a(booleanFields, empty)) {
            output.s(serialDescriptor, 6, serializers[6].getValue(), booleanFields);
         }

         output.x(serialDescriptor);
      }

      @Override
      public final Object c(Decoder decoder) {
         SerialDescriptor serialDescriptor = descriptor;
         CompositeDecoder input = decoder.F(serialDescriptor);
         Lazy<KSerializer<Object>>[] serializers = TimeseriesEvent.serializers;
         Map doubleFields = null;
         long timestamp = 0L;
         Map booleanFields = null;
         String key = null;
         Map tags = null;
         Map stringFields = null;
         Map intFields = null;
         int seenMask = 0;
         boolean reading = true;

         while(reading) {
            // Reads element indices until -1. Each index sets bit 1 << index, and an index outside
            // 0 to 6 throws UnknownFieldException.
            int index = input.n(serialDescriptor);
            switch(index) {
            case -1:
               reading = false;
               break;
            case 0:
               timestamp = input.a0(serialDescriptor, 0);
               seenMask |= 1;
               break;
            case 1:
               key = input.u(serialDescriptor, 1);
               seenMask |= 2;
               break;
            case 2:
               // The earlier value is passed back in, so a repeated element receives what was read
               // before.
               tags = (Map)input.A(serialDescriptor, 2, serializers[2].getValue(), tags);
               seenMask |= 4;
               break;
            case 3:
               stringFields = (Map)input.A(serialDescriptor, 3, serializers[3].getValue(), stringFields);
               seenMask |= 8;
               break;
            case 4:
               intFields = (Map)input.A(serialDescriptor, 4, serializers[4].getValue(), intFields);
               seenMask |= 0x10;
               break;
            case 5:
               doubleFields = (Map)input.A(serialDescriptor, 5, serializers[5].getValue(), doubleFields);
               seenMask |= 0x20;
               break;
            case 6:
               booleanFields = (Map)input.A(serialDescriptor, 6, serializers[6].getValue(), booleanFields);
               seenMask |= 0x40;
               break;
            default:
               throw new UnknownFieldException(index);
            }
         }

         input.y(serialDescriptor);
         // The mask constructor does the missing-field check and supplies the empty defaults.
         return new TimeseriesEvent(seenMask, timestamp, key, tags, stringFields, intFields, doubleFields, booleanFields);
      }

      @Override
      public final KSerializer<?>[] d() {
         // Child serializers in descriptor element order.
         Lazy<KSerializer<Object>>[] serializers = TimeseriesEvent.serializers;
         return new KSerializer[]{LongSerializer.a, StringSerializer.a, (KSerializer)serializers[2].getValue(), (KSerializer)serializers[3].getValue(), (KSerializer)serializers[4].getValue(), (KSerializer)serializers[5].getValue(), (KSerializer)serializers[6].getValue()};
      }
   }

   public static final class Companion {
      public final KSerializer<TimeseriesEvent> serializer() {
         return TimeseriesEvent.TimeseriesEventSerializer.INSTANCE;
      }
   }
}
