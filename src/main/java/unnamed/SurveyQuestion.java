/*
 * Serializable data model for one survey question: a required key and eight optional parts, which
 * are a localized question map, five answer-format blocks, a list of extra strings, and a
 * last-question flag. The nested serializer writes and reads the nine elements in a fixed index
 * order 0 to 8. That index matches both the descriptor's element order and a presence bit 1 <<
 * index that deserialize collects and hands to the mask constructor. Absent optional elements
 * become null, or false for the flag. The lazily built childSerializers array supplies the
 * serializers for the map at index 1 and the list at index 7.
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
import kotlinx.serialization.encoding.CompositeDecoder;
import kotlinx.serialization.encoding.CompositeEncoder;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;
import kotlinx.serialization.internal.BooleanSerializer;
import kotlinx.serialization.internal.GeneratedSerializer;
import kotlinx.serialization.internal.PluginExceptionsKt;
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;
import kotlinx.serialization.internal.StringSerializer;

@Serializable
public final class SurveyQuestion
{
    /**
     * Entry point for obtaining the generated serializer without touching the nested class
     * directly.
     */
    public static final Companion Companion = new Companion();
    /**
     * Indexed by element position; only positions 1 and 7 are filled, because the other elements
     * use fixed serializer singletons.
     */
    public static final Lazy<KSerializer<Object>>[] childSerializers;
    public final String key;
    public final Map<String, String> question;
    public final SurveyChoice choice;
    public final SurveyLikertBlock likert;
    public final SurveyMultiLikert multilikert;
    public final SurveyMultiQuestion multiquestion;
    public final SurveyText text;
    public final List<String> additionalGlobal;
    public final boolean isLastQuestion;

    static {
        final FactoryProvider factoryProvider = new FactoryProvider(1);
        // PUBLICATION mode allows several threads to run the factory at the same time on first
        // access, but only one resulting serializer is kept and returned to everyone.
        final LazyThreadSafetyMode publication = LazyThreadSafetyMode.PUBLICATION;
        childSerializers = new Lazy[] { null, LazyKt.lazy(publication, factoryProvider), null, null, null, null, null, LazyKt.lazy(publication, new ListFactory(1)), null };
    }

    /**
     * The mask constructor used by deserialize. Bit 1 << i says element i was present in the
     * input: 0x1 key, 0x2 question, up to 0x100 isLastQuestion. For example, mask 0x3 keeps the
     * key and question map, sets the five blocks and the list to null, and sets isLastQuestion to
     * false. A clear bit forces the default even if an argument was passed.
     */
    public SurveyQuestion(int presenceMask, final String key, final Map question, final SurveyChoice surveyChoice, final SurveyLikertBlock surveyLikertBlock,
                           final SurveyMultiLikert multilikert, final SurveyMultiQuestion multiquestion, final SurveyText surveyText, final List additionalGlobal, final boolean isLastQuestion) {
        // The key is the only required element. A mask without bit 0x1, such as 0x2, throws
        // MissingFieldException that names the missing element from the descriptor.
        if (0x1 != (presenceMask & 0x1)) {
            PluginExceptionsKt.throwMissingFieldException(presenceMask, 0x1, SurveyQuestionSerializer.INSTANCE.getDescriptor());
            // Only satisfies the compiler's need for an exit path after the throwing helper call.
            throw null;
        }
        this.key = key;
        if ((presenceMask & 0x2) == 0x0) {
            this.question = null;
        }
        else {
            this.question = question;
        }
        if ((presenceMask & 0x4) == 0x0) {
            this.choice = null;
        }
        else {
            this.choice = surveyChoice;
        }
        if ((presenceMask & 0x8) == 0x0) {
            this.likert = null;
        }
        else {
            this.likert = surveyLikertBlock;
        }
        if ((presenceMask & 0x10) == 0x0) {
            this.multilikert = null;
        }
        else {
            this.multilikert = multilikert;
        }
        if ((presenceMask & 0x20) == 0x0) {
            this.multiquestion = null;
        }
        else {
            this.multiquestion = multiquestion;
        }
        if ((presenceMask & 0x40) == 0x0) {
            this.text = null;
        }
        else {
            this.text = surveyText;
        }
        if ((presenceMask & 0x80) == 0x0) {
            this.additionalGlobal = null;
        }
        else {
            this.additionalGlobal = additionalGlobal;
        }
        // The flag defaults to false, not null, and this last branch returns early so that the
        // field is assigned exactly once.
        if ((presenceMask & 0x100) == 0x0) {
            this.isLastQuestion = false;
            return;
        }
        this.isLastQuestion = isLastQuestion;
    }

    @Override
    public final boolean equals(final Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof SurveyQuestion)) {
            return false;
        }
        final SurveyQuestion other = (SurveyQuestion)o;
        // Compares every element in descriptor order with null-tolerant equality, so two questions
        // that both lack a block are equal on that block.
        if (!Intrinsics.areEqual(this.key, other.key)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.question, other.question)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.choice, other.choice)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.likert, other.likert)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.multilikert, other.multilikert)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.multiquestion, other.multiquestion)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.text, other.text)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.additionalGlobal, other.additionalGlobal)) {
            return false;
        }
        return this.isLastQuestion == other.isLastQuestion;
    }

    @Override
    public final int hashCode() {
        // Uses the usual 31-multiplier chain, where each absent optional part contributes 0. With
        // all optional parts null and isLastQuestion false, the result is key.hashCode() * 31^8 +
        // 1237, wrapping on int overflow. A null key would throw here.
        int result = this.key.hashCode() * 31;
        final Map<String, String> question = this.question;
        result = (result + (question == null ? 0 : question.hashCode())) * 31;
        final SurveyChoice choice = this.choice;
        result = (result + (choice == null ? 0 : choice.hashCode())) * 31;
        final SurveyLikertBlock likert = this.likert;
        result = (result + (likert == null ? 0 : likert.hashCode())) * 31;
        final SurveyMultiLikert multilikert = this.multilikert;
        result = (result + (multilikert == null ? 0 : multilikert.hashCode())) * 31;
        final SurveyMultiQuestion multiquestion = this.multiquestion;
        // For multiquestion, the chain mixes in the hash of its questions field, not the block's
        // own hashCode.
        result = (result + (multiquestion == null ? 0 : multiquestion.questions.hashCode())) * 31;
        final SurveyText text = this.text;
        result = (result + (text == null ? 0 : text.hashCode())) * 31;
        final List<String> additionalGlobal = this.additionalGlobal;
        result = (result + (additionalGlobal != null ? additionalGlobal.hashCode() : 0)) * 31;
        // The flag's hash (1231 for true, 1237 for false) is added last and is not multiplied
        // again.
        return Boolean.hashCode(this.isLastQuestion) + result;
    }

    @Override
    public final String toString() {
        // Lists all nine elements in declaration order, so null optional parts are printed as
        // null.
        return new StringBuilder("SurveyQuestion(key=").append(this.key).append(", question=").append(this.question)
                .append(", choice=").append(this.choice).append(", likert=").append(this.likert).append(", multilikert=").append(this.multilikert)
                .append(", multiquestion=").append(this.multiquestion).append(", text=").append(this.text).append(", additionalGlobal=")
                .append(this.additionalGlobal).append(", isLastQuestion=").append(this.isLastQuestion).append(")").toString();
    }

    @Deprecated
    public static final class SurveyQuestionSerializer implements GeneratedSerializer {
        /**
         * Stateless singleton shared by Companion.serializer() and by the nested serializer
         * references in other models.
         */
        public static final SurveyQuestionSerializer INSTANCE = new SurveyQuestionSerializer();
        private static final SerialDescriptor descriptor;

        static {
            // Declares nine elements; the second argument to addElement marks an element as
            // optional. Only key is required, matching the 0x1 check in the mask constructor.
            // Reordering these calls would shift every index and presence bit used in serialize,
            // deserialize and childSerializers.
            final PluginGeneratedSerialDescriptor generatedDescriptor = new PluginGeneratedSerialDescriptor("ch.ubique.meteoswiss_shared_kt.survey.SurveyQuestion", INSTANCE, 9);
            generatedDescriptor.addElement("key", false);
            generatedDescriptor.addElement("question", true);
            generatedDescriptor.addElement("choice", true);
            generatedDescriptor.addElement("likert", true);
            generatedDescriptor.addElement("multilikert", true);
            generatedDescriptor.addElement("multiquestion", true);
            generatedDescriptor.addElement("text", true);
            generatedDescriptor.addElement("additionalGlobal", true);
            generatedDescriptor.addElement("isLastQuestion", true);
            descriptor = generatedDescriptor;
        }

        @Override
        public final SerialDescriptor getDescriptor() {
            return SurveyQuestionSerializer.descriptor;
        }

        @Override
        public final void serialize(final Encoder encoder, final Object o) {
            final SurveyQuestion surveyQuestion = (SurveyQuestion)o;
            surveyQuestion.getClass();
            final SerialDescriptor desc = SurveyQuestionSerializer.descriptor;
            // Every encoded element must fall between beginStructure and endStructure on the same
            // descriptor.
            final CompositeEncoder output = encoder.beginStructure(desc);
            final Lazy<KSerializer<Object>>[] childSerializers = SurveyQuestion.childSerializers;
            // The key is always written, because it has no default.
            output.encodeStringElement(desc, 0, surveyQuestion.key);
            // Each optional element is written only when the format asks to encode defaults or the
            // value differs from its default. For example, an absent question map is left out of
            // the output when defaults are not encoded, and decoding then restores it as null.
            if (output.shouldEncodeElementDefault(desc, 1) || surveyQuestion.question != null) {
                // Reading the Lazy value builds the map serializer on first use.
                output.encodeNullableSerializableElement(desc, 1, childSerializers[1].getValue(), surveyQuestion.question);
            }
            if (output.shouldEncodeElementDefault(desc, 2) || surveyQuestion.choice != null) {
                output.encodeNullableSerializableElement(desc, 2, SurveyChoice.SurveyChoiceSerializer.INSTANCE, surveyQuestion.choice);
            }
            if (output.shouldEncodeElementDefault(desc, 3) || surveyQuestion.likert != null) {
                output.encodeNullableSerializableElement(desc, 3, SurveyLikertBlock.SurveyLikertBlockSerializer.INSTANCE, surveyQuestion.likert);
            }
            if (output.shouldEncodeElementDefault(desc, 4) || surveyQuestion.multilikert != null) {
                output.encodeNullableSerializableElement(desc, 4, SurveyMultiLikert.SurveyMultiLikertSerializer.INSTANCE, surveyQuestion.multilikert);
            }
            if (output.shouldEncodeElementDefault(desc, 5) || surveyQuestion.multiquestion != null) {
                output.encodeNullableSerializableElement(desc, 5, SurveyMultiQuestion.SurveyMultiQuestionSerializer.INSTANCE, surveyQuestion.multiquestion);
            }
            if (output.shouldEncodeElementDefault(desc, 6) || surveyQuestion.text != null) {
                output.encodeNullableSerializableElement(desc, 6, SurveyText.SurveyTextSerializer.INSTANCE, surveyQuestion.text);
            }
            if (output.shouldEncodeElementDefault(desc, 7) || surveyQuestion.additionalGlobal != null) {
                output.encodeNullableSerializableElement(desc, 7, childSerializers[7].getValue(), surveyQuestion.additionalGlobal);
            }
            // For the flag the default is false, so a false flag is usually omitted and comes back
            // as false because its 0x100 bit is missing.
            if (output.shouldEncodeElementDefault(desc, 8) || surveyQuestion.isLastQuestion) {
                output.encodeBooleanElement(desc, 8, surveyQuestion.isLastQuestion);
            }
            // Closes the structure opened above, so that the format can finish the object.
            output.endStructure(desc);
        }

        @Override
        public final Object deserialize(final Decoder decoder) {
            final SerialDescriptor desc = SurveyQuestionSerializer.descriptor;
            // The locals start at the same defaults that the mask constructor uses for absent
            // elements.
            final CompositeDecoder input = decoder.beginStructure(desc);
            final Lazy<KSerializer<Object>>[] childSerializers     = SurveyQuestion.childSerializers;
            String key = null;
            Map<String, String> question = null;
            SurveyChoice choice          = null;
            SurveyLikertBlock likert     = null;
            SurveyMultiLikert multilikert= null;
            SurveyMultiQuestion multiquestion = null;
            SurveyText text              = null;
            List<String> additionalGlobal = null;
            int presenceMask = 0;
            boolean isLastQuestion = false;
            int reading = 1;
            // decodeElementIndex returns the next element index here. -1 ends the loop, each known
            // index records its bit in presenceMask, and any other index throws.
            while (reading != 0) {
                final int index = input.decodeElementIndex(desc);

                switch (index) {
                    case -1: {
                        reading = 0;
                        break;
                    }
                    case 0: {
                        key = input.decodeStringElement(desc, 0);
                        presenceMask |= 0x1;
                        break;
                    }
                    case 1: {
                        // The previous value is passed in, so a repeated element is decoded
                        // against what was read before. The bit is already set, so a duplicate
                        // only replaces the value.
                        question = (Map<String, String>)input.decodeNullableSerializableElement(desc, 1, childSerializers[1].getValue(), question);
                        presenceMask |= 0x2;
                        break;
                    }
                    case 2: {
                        choice = (SurveyChoice)input.decodeNullableSerializableElement(desc, 2, SurveyChoice.SurveyChoiceSerializer.INSTANCE, choice);
                        presenceMask |= 0x4;
                        break;
                    }
                    case 3: {
                        likert = (SurveyLikertBlock)input.decodeNullableSerializableElement(desc, 3, SurveyLikertBlock.SurveyLikertBlockSerializer.INSTANCE, likert);
                        presenceMask |= 0x8;
                        break;
                    }
                    case 4: {
                        multilikert = (SurveyMultiLikert)input.decodeNullableSerializableElement(desc, 4, SurveyMultiLikert.SurveyMultiLikertSerializer.INSTANCE, multilikert);
                        presenceMask |= 0x10;
                        break;
                    }
                    case 5: {
                        multiquestion = (SurveyMultiQuestion)input.decodeNullableSerializableElement(desc, 5, SurveyMultiQuestion.SurveyMultiQuestionSerializer.INSTANCE, multiquestion);
                        presenceMask |= 0x20;
                        break;
                    }
                    case 6: {
                        text = (SurveyText)input.decodeNullableSerializableElement(desc, 6, SurveyText.SurveyTextSerializer.INSTANCE, text);
                        presenceMask |= 0x40;
                        break;
                    }
                    case 7: {
                        additionalGlobal = (List<String>)input.decodeNullableSerializableElement(desc, 7, childSerializers[7].getValue(), additionalGlobal);
                        presenceMask |= 0x80;
                        break;
                    }
                    case 8: {
                        isLastQuestion = input.decodeBooleanElement(desc, 8);
                        presenceMask |= 0x100;
                        break;
                    }
                    default: {
                        throw new UnknownFieldException(index);
                    }
                }
            }
            // The structure has to be closed before the object is built. The key check happens
            // only in the constructor, so a missing key fails after the whole input has been
            // consumed.
            input.endStructure(desc);
            return new SurveyQuestion(presenceMask, key, question, choice, likert, multilikert, multiquestion, text, additionalGlobal, isLastQuestion);
        }

        @Override
        public final KSerializer<?>[] typeParametersSerializers() {
            // SurveyQuestion has no type parameters, so the array is empty.
            return new KSerializer[0];
        }

        @Override
        public final KSerializer<?>[] childSerializers() {
            final Lazy<KSerializer<Object>>[] childSerializers = SurveyQuestion.childSerializers;
            return new KSerializer[] { StringSerializer.INSTANCE,
                    BuiltinSerializersKt.getNullable(childSerializers[1].getValue()),
                    BuiltinSerializersKt.getNullable(SurveyChoice.SurveyChoiceSerializer.INSTANCE),
                    BuiltinSerializersKt.getNullable(SurveyLikertBlock.SurveyLikertBlockSerializer.INSTANCE),
                    BuiltinSerializersKt.getNullable(SurveyMultiLikert.SurveyMultiLikertSerializer.INSTANCE),
                    BuiltinSerializersKt.getNullable(SurveyMultiQuestion.SurveyMultiQuestionSerializer.INSTANCE),
                    BuiltinSerializersKt.getNullable(SurveyText.SurveyTextSerializer.INSTANCE),
                    BuiltinSerializersKt.getNullable(childSerializers[7].getValue()),
                    BooleanSerializer.INSTANCE };
        }
    }

    public static final class Companion
    {
        /**
         * Always returns the same serializer singleton.
         */
        public final KSerializer<SurveyQuestion> serializer() {
            return SurveyQuestionSerializer.INSTANCE;
        }
    }

}
