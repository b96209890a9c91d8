/*
 * Serializable pair of an entry id and a value string, both required to be non-null. The nested
 * Serializer writes them as the elements "id" and "value" in that order and reads them back in any
 * order, recording each element seen in a bit mask; the mask-taking constructor then rejects input
 * that lacks either one. equals and hashCode both use the two fields, so entries with the same id
 * and value are interchangeable as map keys or set members.
 */
package unnamed;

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
import kotlinx.serialization.internal.PluginExceptionsKt;
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;
import kotlinx.serialization.internal.StringSerializer;

@Serializable
public final class SurveyResponseEntry {
    /**
     * Companion.serializer() returns the single Serializer.INSTANCE.
     */
    public static final Companion Companion = new Companion();
    public final String entryId;
    public final String value;

    public static final class Companion {
        public final KSerializer<SurveyResponseEntry> serializer() {
            return Serializer.INSTANCE;
        }
    }

    public SurveyResponseEntry(String str, String str2) {
        // Both getClass calls throw NullPointerException for a null argument before any field is
        // set.
        str.getClass();
        str2.getClass();
        this.entryId = str;
        this.value = str2;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof SurveyResponseEntry)) {
            return false;
        }
        SurveyResponseEntry surveyResponseEntry = (SurveyResponseEntry) obj;
        if (!Intrinsics.areEqual(this.entryId, surveyResponseEntry.entryId)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.value, surveyResponseEntry.value)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Computes 31 * entryId.hashCode() + value.hashCode(), over the same two fields that
        // equals compares.
        return this.value.hashCode() + (this.entryId.hashCode() * 31);
    }

    @Override
    public final String toString() {
        return "SurveyResponseEntry(id=" + this.entryId + ", value=" + this.value + ")";
    }

    @Deprecated
    public static final class Serializer implements GeneratedSerializer {
        private static final SerialDescriptor descriptor;
        public static final Serializer INSTANCE;

        static {
             final Serializer serializer = new Serializer();
             INSTANCE = serializer;
             // Descriptor with two required elements: index 0 is "id" (stored in entryId) and
             // index 1 is "value"; serialize and deserialize both rely on these indices.
             PluginGeneratedSerialDescriptor generatedDescriptor = new PluginGeneratedSerialDescriptor("ch.ubique.meteoswiss_shared_kt.survey.SurveyResponseEntry", serializer, 2);
             generatedDescriptor.addElement("id", false);
             generatedDescriptor.addElement("value", false);
             descriptor = generatedDescriptor;
        }

        @Override
        public final SerialDescriptor getDescriptor() {
             return descriptor;
        }

        @Override
        public final void serialize(Encoder encoder, Object value) {
             SurveyResponseEntry surveyResponseEntry = (SurveyResponseEntry) value;
             surveyResponseEntry.getClass();
             SerialDescriptor serialDescriptor = descriptor;
             CompositeEncoder structure = encoder.beginStructure(serialDescriptor);
             structure.encodeStringElement(serialDescriptor, 0, surveyResponseEntry.entryId);
             structure.encodeStringElement(serialDescriptor, 1, surveyResponseEntry.value);
             structure.endStructure(serialDescriptor);
        }

        @Override
        public final Object deserialize(Decoder decoder) {
             SerialDescriptor serialDesc = descriptor;
             CompositeDecoder structure = decoder.beginStructure(serialDesc);
             boolean reading = true;
             int mask = 0;
             String entryId = null;
             String entryValue = null;
             while (reading) {
                  // Index -1 ends the loop; indices 0 and 1 set mask bits 1 and 2, and any other
                  // index throws UnknownFieldException.
                  int index = structure.decodeElementIndex(serialDesc);
                  if (index == -1) {
                       reading = false;
                  } else if (index == 0) {
                       entryId = structure.decodeStringElement(serialDesc, 0);
                       mask |= 1;
                  } else if (index != 1) {
                       throw new UnknownFieldException(index);
                  } else {
                       entryValue = structure.decodeStringElement(serialDesc, 1);
                       mask |= 2;
                  }
             }
             structure.endStructure(serialDesc);
             // Example: input with only "id" leaves mask at 1, so the constructor reports the
             // missing element instead of building an entry with a null value.
             return new SurveyResponseEntry(entryId, mask, entryValue);
        }

        @Override
        public final KSerializer<?>[] typeParametersSerializers() {
             // The class has no type parameters, so the array is empty.
             return new KSerializer[0];
        }

        @Override
        public final KSerializer<?>[] childSerializers() {
             StringSerializer stringSerializer = StringSerializer.INSTANCE;
             // One String serializer per element, in descriptor order.
             return new KSerializer[]{stringSerializer, stringSerializer};
        }
    }

    /**
     * Called by deserialize: both mask bits (together 3) must be set, otherwise
     * throwMissingFieldException reports which required elements were absent.
     */
    public SurveyResponseEntry(String str, int i, String str2) {
         if (3 != (i & 3)) {
              PluginExceptionsKt.throwMissingFieldException(i, 3, Serializer.INSTANCE.getDescriptor());
              throw null;
         }
         this.entryId = str;
         this.value = str2;
    }
}
