package unnamed

import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.builtins.MapSerializer
import kotlinx.serialization.builtins.serializer

/*
 * The blocks of a survey question (SurveyQuestion: choice, likert, multilikert, multiquestion, text)
 * as a survey definition file (SurveyFile) holds them, with the serializers that the questions'
 * generated serializers take from these classes, and the lazily made child serializers of
 * SurveyFile, SurveyQuestion and SurveyLikertBlock. A text is a map of language code to text.
 */

/** Whether a choice question takes one option or several. */
enum class ChoiceType { SINGLE_CHOICE, MULTIPLE_CHOICE }

/**
 * An option of a choice question: [additional] asks for a text beside it, [choices] are the keys of
 * the questions that follow when it is picked.
 */
@Serializable
class ChoiceItem(
    @JvmField val key: String,
    @JvmField val text: Map<String, String>? = null,
    @JvmField val additional: Boolean = false,
    @JvmField val choices: List<String>? = null,
)

@Serializable
class SurveyChoice(@JvmField val type: ChoiceType = ChoiceType.SINGLE_CHOICE, @JvmField val choices: List<ChoiceItem>) {
    object SurveyChoiceSerializer : KSerializer<SurveyChoice> by SurveyChoice.serializer()
}

/** An answer beside the scale of a Likert question, e.g. "don't know". */
@Serializable
class LikertAdditionalOption(@JvmField val key: String, @JvmField val text: Map<String, String>? = null)

@Serializable
class MultiLikertStatement(
    @JvmField val key: String,
    @JvmField val text: Map<String, String>? = null,
    @JvmField val startLabels: Map<String, String>? = null,
    @JvmField val endLabels: Map<String, String>? = null,
)

/** Several statements, each rated on one scale from [min] to [max]. */
@Serializable
class SurveyMultiLikert(
    @JvmField val start: Map<String, String>? = null,
    @JvmField val end: Map<String, String>? = null,
    @JvmField val min: Int,
    @JvmField val max: Int,
    @JvmField val statements: List<MultiLikertStatement>,
    @JvmField val additionalOptions: List<LikertAdditionalOption>? = null,
) {
    object SurveyMultiLikertSerializer : KSerializer<SurveyMultiLikert> by SurveyMultiLikert.serializer()
}

/** Several questions on one page. */
@Serializable
class SurveyMultiQuestion(@Serializable(with = SurveyQuestionListSerializer::class) @JvmField val questions: List<SurveyQuestion>) {
    object SurveyMultiQuestionSerializer : KSerializer<SurveyMultiQuestion> by SurveyMultiQuestion.serializer()
}

/** A free text answer of at most [maxLength] characters. */
@Serializable
class SurveyText(@JvmField val maxLength: Int? = null, @JvmField val isRequired: Boolean = false) {
    object SurveyTextSerializer : KSerializer<SurveyText> by SurveyText.serializer()
}

object SurveyQuestionListSerializer : KSerializer<List<SurveyQuestion>> by ListSerializer(SurveyQuestion.Companion.serializer())

private val textSerializer = MapSerializer(String.serializer(), String.serializer())

/** SurveyLikertBlock's start text serializer. */
class SerializerProvider(private val kind: Int) : () -> Any {
    override fun invoke(): Any = textSerializer
}

/** SurveyLikertBlock's end text serializer. */
class EndSerializerProvider : () -> Any {
    override fun invoke(): Any = textSerializer
}

class AdditionalOptionsSerializerProvider : () -> Any {
    override fun invoke(): Any = ListSerializer(LikertAdditionalOption.serializer())
}

/** SurveyQuestion's additionalGlobal serializer, a list of keys. */
class ListFactory(private val kind: Int) : () -> Any {
    override fun invoke(): Any = ListSerializer(String.serializer())
}

/** SurveyFile's order serializer, a list of question keys. */
class ListSerializerFactory : () -> Any {
    override fun invoke(): Any = ListSerializer(String.serializer())
}
