/*
 * Immutable survey record with value equality, holding a survey string, an ordered list of strings
 * and a list of SurveyQuestion, together with its kotlinx.serialization serializer. The serializer
 * writes the three elements in index order 0, 1, 2. It reads them in whatever order the decoder
 * yields, recording each one in a bit mask. The constructor rejects the result unless all three
 * bits are set. The list serializers are created lazily and shared through $childSerializers.
 */
package unnamed;

import java.util.List;
import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;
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
public final class SurveyFile {
    /**
     * Gives access to the singleton serializer via serializer().
     */
    public static final SurveyFile.Companion Companion;
    /**
     * Indexed like the elements. Slot 0 is null because survey is written with encodeStringElement
     * and described by StringSerializer. PUBLICATION mode may compute a slot more than once under
     * contention, but every caller sees a single published value.
     */
    public static final Lazy<KSerializer<Object>>[] $childSerializers;
    public final String survey;
    public final List<String> order;
    public final List<SurveyQuestion> questions;

    @Override
    public boolean equals(Object other) {
        if (this != other) {
            if (other instanceof SurveyFile) {
                SurveyFile that = (SurveyFile) other;
                // Intrinsics.areEqual compares with equals and tolerates nulls.
                if (Intrinsics.areEqual(this.survey, that.survey) && Intrinsics.areEqual(this.order, that.order) && Intrinsics.areEqual(this.questions, that.questions)) {
                    return true;
                }
            }

            return false;
        } else {
            return true;
        }
    }

    @Override
    public int hashCode() {
        // Combines the fields as (survey * 31 + order) * 31 + questions, calling hashCode on each
        // field directly, so all three must be non-null.
        int result = this.survey.hashCode() * 31;
        int combined = (result + this.order.hashCode()) * 31;
        return this.questions.hashCode() + combined;
    }

    @Override
    public String toString() {
        return "SurveyFile(survey=" + this.survey + ", order=" + this.order + ", questions=" + this.questions + ")";
    }

    /**
     * seen1 is the presence mask: bit 1 for survey, 2 for order and 4 for questions, so 7 means
     * all three are present. For example, seen1 = 5 (survey and questions only) gives 5 & 7 = 5,
     * and the missing-field exception is thrown.
     */
    public SurveyFile(int seen1, String survey, List order, List questions) {
        if ((seen1 & 7) != 7) {
            PluginExceptionsKt.throwMissingFieldException(seen1, 7, Serializer.INSTANCE.getDescriptor());
            throw null;
        }

        this.survey = survey;
        this.order = order;
        this.questions = questions;
    }

    static {
        Companion = new SurveyFile.Companion();
        // Slot 1 serializes order and slot 2 serializes questions, each built by its factory on
        // first use.
        $childSerializers = new Lazy[]{null, LazyKt.lazy(LazyThreadSafetyMode.PUBLICATION, new ListSerializerFactory()), LazyKt.lazy(LazyThreadSafetyMode.PUBLICATION, new PollenFragmentFactory(1))};
    }

    @Deprecated
    public static final class Serializer implements GeneratedSerializer {
        public static final Serializer INSTANCE = new Serializer();
        /**
         * Built once in the static block with three elements, none of them optional.
         */
        private static final SerialDescriptor descriptor;

        @Override
        public final void serialize(Encoder encoder, Object obj) {
            SurveyFile value = (SurveyFile) obj;
            SerialDescriptor serialDesc = descriptor;
            // Every element is written between beginStructure and endStructure with the same
            // descriptor. Reading each lazy slot here forces its serializer to be created.
            CompositeEncoder output = encoder.beginStructure(serialDesc);
            Lazy<KSerializer<Object>>[] childSerializers = SurveyFile.$childSerializers;
            output.encodeStringElement(serialDesc, 0, value.survey);
            output.encodeSerializableElement(serialDesc, 1, childSerializers[1].getValue(), value.order);
            output.encodeSerializableElement(serialDesc, 2, childSerializers[2].getValue(), value.questions);
            output.endStructure(serialDesc);
        }

        @Override
        public final Object deserialize(Decoder decoder) {
            SerialDescriptor desc = descriptor;
            CompositeDecoder dec = decoder.beginStructure(desc);
            Lazy<KSerializer<Object>>[] childSerializers = SurveyFile.$childSerializers;
            String survey = null;
            boolean reading = true;
            int seen = 0;
            List order = null;
            List questions = null;

            while (reading) {
                // The decoder returns -1 when the structure is finished. Any index outside 0 to 2
                // raises UnknownFieldException.
                int index = dec.decodeElementIndex(desc);
                switch (index) {
                    case -1:
                        reading = false;
                        break;
                    case 0:
                        survey = dec.decodeStringElement(desc, 0);
                        seen |= 1;
                        break;
                    case 1:
                        // Passes any value already decoded for this index as the previous value,
                        // so a repeated field reuses it instead of starting from null.
                        order = (List) dec.decodeSerializableElement(desc, 1, childSerializers[1].getValue(), order);
                        seen |= 2;
                        break;
                    case 2:
                        questions = (List) dec.decodeSerializableElement(desc, 2, childSerializers[2].getValue(), questions);
                        seen |= 4;
                        break;
                    default:
                        throw new UnknownFieldException(index);
                }
            }

            dec.endStructure(desc);
            // Missing fields are detected only here, through the presence mask, not inside the
            // loop.
            return new SurveyFile(seen, survey, order, questions);
        }

        @Override
        public final SerialDescriptor getDescriptor() {
            return descriptor;
        }

        @Override
        public final KSerializer<?>[] typeParametersSerializers() {
            // SurveyFile has no type parameters, so the array is empty.
            return new KSerializer[0];
        }

        @Override
        public final KSerializer<?>[] childSerializers() {
            Lazy<KSerializer<Object>>[] childSerializers = SurveyFile.$childSerializers;
            // Returned in element order: the string serializer first, then the two lazily created
            // list serializers.
            return new KSerializer[]{StringSerializer.INSTANCE, (KSerializer) childSerializers[1].getValue(), (KSerializer) childSerializers[2].getValue()};
        }

        static {
            PluginGeneratedSerialDescriptor serialDescriptor = new PluginGeneratedSerialDescriptor("ch.ubique.meteoswiss_shared_kt.survey.SurveyFile", INSTANCE, 3);
            // The false flag marks each element as required, which matches the all-bits check in
            // the constructor.
            serialDescriptor.addElement("survey", false);
            serialDescriptor.addElement("order", false);
            serialDescriptor.addElement("questions", false);
            descriptor = serialDescriptor;
        }
    }

    public static final class Companion {
        /**
         * Returns the shared singleton rather than a new serializer.
         */
        public final KSerializer<SurveyFile> serializer() {
            return SurveyFile.Serializer.INSTANCE;
        }
    }

}
