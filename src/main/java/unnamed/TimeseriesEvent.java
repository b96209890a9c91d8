/*
 * Holds one timeseries event: a timestamp, a key, string tags, and string, integer, double and
 * boolean field maps, together with its generated kotlinx.serialization serializer. serialize
 * writes the seven elements by index through a CompositeEncoder. deserialize reads them in
 * whatever order the decoder yields, ORs one bit per element into a mask, and passes everything to
 * the mask constructor, which checks the required elements and fills in absent maps. The lazy
 * serializers table is shared by serialize, deserialize and childSerializers, and toString renders
 * a tab-indented summary with a formatted date.
 */
package unnamed;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;
import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;
import kotlin.collections.CollectionsKt;
import kotlin.collections.MapsKt;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.serialization.KSerializer;
import kotlinx.serialization.Serializable;
import kotlinx.serialization.UnknownFieldException;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.CompositeDecoder;
import kotlinx.serialization.encoding.CompositeEncoder;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;
import kotlinx.serialization.internal.GeneratedSerializer;
import kotlinx.serialization.internal.LongSerializer;
import kotlinx.serialization.internal.PluginExceptionsKt;
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;
import kotlinx.serialization.internal.StringSerializer;

/**
 * Timestamp and key are required when decoding. Each map is optional, defaults to the empty map,
 * and is left out of the output when empty unless output.shouldEncodeElementDefault holds.
 */
@Serializable
public final class TimeseriesEvent implements InsightsEvent {
   /**
    * Gives callers serializer(), which returns the generated serializer singleton.
    */
   public static final Companion Companion = new Companion();
   /**
    * Indexed by element position. Slots 0 and 1 stay null because childSerializers() uses LongSerializer and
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
   /**
    * Epoch milliseconds; toString converts it with DateConversions.fromEpochMillis.
    */
   public final long timestampMillis;
   public final String key;
   /**
    * The tag map and the four field maps; equals and hashCode compare them by content, so two
    * distinct maps with the same entries match.
    */
   public final Map<String, String> tags;
   public final Map<String, String> stringFields;
   public final Map<String, Long> intFields;
   public final Map<String, Double> doubleFields;
   public final Map<String, Boolean> booleanFields;

   /**
    * getClass() throws NullPointerException for a null key, stringFields or booleanFields. Every
    * map is stored by reference as given, with no copy.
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
      // Bits 1 and 2 stand for timestamp and key, so the test is true when either is absent. For
      // example, mask 0x05 (timestamp and tags) gives 0x05 & 3 = 1, and throwMissingFieldException
      // reports the shortfall against the expected mask 3.
      if(3 != (seenMask & 3)) {
         PluginExceptionsKt.throwMissingFieldException(seenMask, 3, TimeseriesEventSerializer.INSTANCE.getDescriptor());
         throw null;
      }

      this.timestampMillis = timestampMillis;
      this.key = key;
      // A single empty map instance fills every absent map, so a decoded event with an absent map
      // equals one built with an explicitly empty map.
      Map empty = MapsKt.emptyMap();
      // For instance, mask 0x1B (timestamp, key, stringFields, intFields) keeps those two decoded
      // maps and sets tags, doubleFields and booleanFields to the empty map.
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

   /**
    * Compares timestamp first, then key, tags and the four field maps in declaration order, and
    * returns false at the first mismatch.
    */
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
         } else if(!Intrinsics.areEqual(this.key, event.key)) {
            return false;
         } else if(!Intrinsics.areEqual(this.tags, event.tags)) {
            return false;
         } else if(!Intrinsics.areEqual(this.stringFields, event.stringFields)) {
            return false;
         } else if(!Intrinsics.areEqual(this.intFields, event.intFields)) {
            return false;
         } else if(!Intrinsics.areEqual(this.doubleFields, event.doubleFields)) {
            return false;
         } else {
            return !Intrinsics.areEqual(this.booleanFields, event.booleanFields) ? false : true;
         }
      }
   }

   @Override
   public final int hashCode() {
      // Folds the seven fields with multiplier 31 in declaration order, then adds the
      // booleanFields hash without a further multiply. Content-based map hashes keep this
      // consistent with equals.
      int result = (Long.hashCode(this.timestampMillis) * 31 + this.key.hashCode()) * 31;
      result = (result + this.tags.hashCode()) * 31;
      result = (result + this.stringFields.hashCode()) * 31;
      result = (result + this.intFields.hashCode()) * 31;
      result = (result + this.doubleFields.hashCode()) * 31;
      return this.booleanFields.hashCode() + result;
   }

   @Override
   public final String toString() {
      // Field maps are combined in string, int, double, boolean order through MapsKt.plus before
      // being listed.
      Map fieldMap = MapsKt.plus(MapsKt.plus(MapsKt.plus(this.stringFields, this.intFields), this.doubleFields), this.booleanFields);
      ArrayList fieldLines = new ArrayList<>(fieldMap.size());
      // When a key is present in more than one map, the merged map keeps only the value from the
      // map merged last. For example, "x" in both stringFields and booleanFields prints the
      // boolean.
      for (Map.Entry entry : (Set<Map.Entry>) fieldMap.entrySet()) {
         fieldLines.add((String) entry.getKey() + ": " + entry.getValue());
      }

      Map<String, String> tags = this.tags;
      ArrayList tagLines = new ArrayList<>(tags.size());
      for (Map.Entry entry : tags.entrySet()) {
         tagLines.add((String) entry.getKey() + ": " + (String) entry.getValue());
      }

      // The formatter from DateFields.formats is null-checked before it formats the converted
      // timestamp.
      DateFields date = DateConversions.fromEpochMillis(this.timestampMillis);
      InstantFormatter formatter = DateFields.formats.defaultFormat;
      formatter.getClass();
      String formattedDate = formatter.format(date);
      StringBuilder builder = new StringBuilder();
      // Output begins with a tab, the key, a dash and the date on one line. Tags and Fields
      // sections follow only when they have entries, with each entry on its own line indented by
      // two tabs.
      builder.append("\tKey: " + this.key + " - Date: " + formattedDate + "\n");
      if(!tagLines.isEmpty()) {
         // A limit of -1 means no truncation, so every entry is listed and the "..." marker is
         // never used.
         builder.append("\tTags:\n\t\t" + CollectionsKt.joinToString(tagLines, "\n\t\t", "", "", -1, "...", null) + "\n");
      }

      if(!fieldLines.isEmpty()) {
         builder.append("\tFields:\n\t\t" + CollectionsKt.joinToString(fieldLines, "\n\t\t", "", "", -1, "...", null) + "\n");
      }

      return builder.toString();
   }

   /**
    * Singleton serializer reached through Companion.serializer(). Its descriptor lists the seven
    * elements in the index order that serialize and deserialize rely on.
    */
   @Deprecated
   public static final class TimeseriesEventSerializer implements GeneratedSerializer {
      public static final TimeseriesEvent.TimeseriesEventSerializer INSTANCE = new TimeseriesEvent.TimeseriesEventSerializer();
      private static final SerialDescriptor descriptor;

      static {
         // Element indices 0 to 6 follow the addElement order below. The boolean marks an element
         // optional: false for timestamp and key, true for all five maps, so input without a map
         // is accepted.
         PluginGeneratedSerialDescriptor generated = new PluginGeneratedSerialDescriptor("ch.ubique.client.appinsights.common.models.TimeseriesEvent", INSTANCE, 7);
         generated.addElement("timestamp", false);
         generated.addElement("key", false);
         generated.addElement("tags", true);
         generated.addElement("stringFields", true);
         generated.addElement("intFields", true);
         generated.addElement("doubleFields", true);
         generated.addElement("booleanFields", true);
         descriptor = generated;
      }

      @Override
      public final SerialDescriptor getDescriptor() {
         return descriptor;
      }

      @Override
      public final void serialize(Encoder encoder, Object value) {
         TimeseriesEvent event = (TimeseriesEvent)value;
         event.getClass();
         SerialDescriptor serialDescriptor = descriptor;
         CompositeEncoder output = encoder.beginStructure(serialDescriptor);
         Lazy<KSerializer<Object>>[] serializers = TimeseriesEvent.serializers;
         long timestamp = event.timestampMillis;
         Map<String, Boolean> booleanFields = event.booleanFields;
         Map<String, Double> doubleFields = event.doubleFields;
         Map<String, Long> intFields = event.intFields;
         Map<String, String> stringFields = event.stringFields;
         Map<String, String> tags = event.tags;
         // Timestamp and key are written unconditionally at indices 0 and 1 with primitive element
         // encoders.
         output.encodeLongElement(serialDescriptor, 0, timestamp);
         output.encodeStringElement(serialDescriptor, 1, event.key);
         // A map is written when output.shouldEncodeElementDefault holds or the map differs from the empty map.
         // Skipped maps decode back as empty.
         boolean encodeDefaults = output.shouldEncodeElementDefault(serialDescriptor, 2);
         Map empty = MapsKt.emptyMap();
         // For example, with shouldEncodeElementDefault false, an event with empty tags and a
         // single int field writes only timestamp, key and intFields.
         if(encodeDefaults || !Intrinsics.areEqual(tags, empty)) {
            // Map serializers come from the lazy table and are created on first use.
            output.encodeSerializableElement(serialDescriptor, 2, serializers[2].getValue(), tags);
         }

         if(output.shouldEncodeElementDefault(serialDescriptor, 3) || !Intrinsics.areEqual(stringFields, empty)) {
            output.encodeSerializableElement(serialDescriptor, 3, serializers[3].getValue(), stringFields);
         }

         if(output.shouldEncodeElementDefault(serialDescriptor, 4) || !Intrinsics.areEqual(intFields, empty)) {
            output.encodeSerializableElement(serialDescriptor, 4, serializers[4].getValue(), intFields);
         }

         if(output.shouldEncodeElementDefault(serialDescriptor, 5) || !Intrinsics.areEqual(doubleFields, empty)) {
            output.encodeSerializableElement(serialDescriptor, 5, serializers[5].getValue(), doubleFields);
         }

         if(output.shouldEncodeElementDefault(serialDescriptor, 6) || !Intrinsics.areEqual(booleanFields, empty)) {
            output.encodeSerializableElement(serialDescriptor, 6, serializers[6].getValue(), booleanFields);
         }

         output.endStructure(serialDescriptor);
      }

      @Override
      public final Object deserialize(Decoder decoder) {
         SerialDescriptor serialDescriptor = descriptor;
         // Locals start at null or 0 and keep that value when an element never arrives. The mask
         // constructor then substitutes empty maps but throws for a missing timestamp or key.
         CompositeDecoder input = decoder.beginStructure(serialDescriptor);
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
            // Elements may arrive in any order. -1 ends the loop, and any index outside 0 to 6
            // raises UnknownFieldException.
            int index = input.decodeElementIndex(serialDescriptor);
            switch(index) {
            case -1:
               reading = false;
               break;
            case 0:
               timestamp = input.decodeLongElement(serialDescriptor, 0);
               seenMask |= 1;
               break;
            case 1:
               key = input.decodeStringElement(serialDescriptor, 1);
               seenMask |= 2;
               break;
            case 2:
               // The earlier map is passed back to decodeSerializableElement, so a repeated
               // element is decoded with the previous value supplied; the mask bit is set either
               // way.
               tags = (Map)input.decodeSerializableElement(serialDescriptor, 2, serializers[2].getValue(), tags);
               seenMask |= 4;
               break;
            case 3:
               stringFields = (Map)input.decodeSerializableElement(serialDescriptor, 3, serializers[3].getValue(), stringFields);
               seenMask |= 8;
               break;
            case 4:
               intFields = (Map)input.decodeSerializableElement(serialDescriptor, 4, serializers[4].getValue(), intFields);
               seenMask |= 0x10;
               break;
            case 5:
               doubleFields = (Map)input.decodeSerializableElement(serialDescriptor, 5, serializers[5].getValue(), doubleFields);
               seenMask |= 0x20;
               break;
            case 6:
               booleanFields = (Map)input.decodeSerializableElement(serialDescriptor, 6, serializers[6].getValue(), booleanFields);
               seenMask |= 0x40;
               break;
            default:
               throw new UnknownFieldException(index);
            }
         }

         // The structure is closed before the instance is built, and the mask constructor applies
         // the required-element check and defaults.
         input.endStructure(serialDescriptor);
         return new TimeseriesEvent(seenMask, timestamp, key, tags, stringFields, intFields, doubleFields, booleanFields);
      }

      /**
       * The class has no type parameters, so this returns an empty array.
       */
      @Override
      public final KSerializer<?>[] typeParametersSerializers() {
         return new KSerializer[0];
      }

      /**
       * Returns serializers in descriptor order: primitive ones for timestamp and key, and the
       * lazy table entries for indices 2 to 6. Calling it creates every lazy map serializer.
       */
      @Override
      public final KSerializer<?>[] childSerializers() {
         Lazy<KSerializer<Object>>[] serializers = TimeseriesEvent.serializers;
         return new KSerializer[]{LongSerializer.INSTANCE, StringSerializer.INSTANCE, (KSerializer)serializers[2].getValue(), (KSerializer)serializers[3].getValue(), (KSerializer)serializers[4].getValue(), (KSerializer)serializers[5].getValue(), (KSerializer)serializers[6].getValue()};
      }
   }

   public static final class Companion {
      /**
       * Every call returns the same serializer instance.
       */
      public final KSerializer<TimeseriesEvent> serializer() {
         return TimeseriesEvent.TimeseriesEventSerializer.INSTANCE;
      }
   }
}
