package unnamed

import app.cash.sqldelight.async.coroutines.awaitAsList
import app.cash.sqldelight.coroutines.asFlow
import app.cash.sqldelight.coroutines.mapToList
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonPrimitive

/*
 * What SurveyController reads to decide on a survey: the tracked events of the AppInsights
 * database, the surveys' entries of the AppInsights backend configuration, and the event keys and
 * tags of each survey kind.
 */

object ComposeUtils {
    /** The stored events, oldest first, of the metric [key] (all if null) from [since] on, as they are when collected. */
    fun queryTelemetry(since: Long? = null, key: String? = null): Flow<List<AnalyticsEvent>> = flow {
        emit(AppInsights.instance.storage.queries.selectAll().awaitAsList().select(since, key))
    }.flowOn(Dispatchers.IO)

    /**
     * The first stored event of the metric [key], again whenever that changes; the surveys' own
     * tracking changes only later events, so it starts no new decision.
     */
    fun observeFirstEvent(key: String): Flow<AnalyticsEvent?> =
        AppInsights.instance.storage.queries.selectAll().asFlow().mapToList(Dispatchers.IO)
            .map { it.select(null, key).firstOrNull() }.distinctUntilChanged()

    private fun List<AppInsightsEvent>.select(since: Long?, key: String?) =
        filter { (key == null || it.measurement == key) && (since == null || it.timestamp >= since) }.map {
            AnalyticsEvent(
                it.timestamp, it.measurement, it.tags, it.stringFields,
                LinkedHashMap(it.intFields.mapValues { (_, v) -> v.toLong() }),
                LinkedHashMap(it.doubleFields.mapValues { (_, v) -> v.toDouble() }),
                it.booleanFields, it.storageType
            )
        }

    /** The entry [key] of the backend configuration's feature configs, as last fetched. */
    suspend fun lookupValue(key: String): FeedbackConfig? =
        AppInsights.instance.sessionRepository.loadBackendConfiguration().featureConfigs[key]
}

/** A configuration value as text: a string's content or a number's digits; null for objects and lists. */
val JsonElement.text: String? get() = (this as? JsonPrimitive)?.content

/** A link survey of the configuration entry "linkSurveys" (its value "surveys", a JSON list), with a text per language. */
@Serializable
class SurveyDefinition(
    val id: String,
    val de: LinkSurveyText? = null,
    val fr: LinkSurveyText? = null,
    val it: LinkSurveyText? = null,
    val en: LinkSurveyText? = null,
    val endDate: Long,
    val probability: Float,
)

@Serializable
class LinkSurveyText(val title: String, val text: String, val linkUrl: String)

/** The warning surveys' events (SurveyResultMetric): a warning carries its level, a survey its type. */
object WarningStage {
    val KEY = SurveyResultMetric.name
    fun isWarning(event: AnalyticsEvent) = event.tags["warnLevel"] != null
    fun isSurvey(event: AnalyticsEvent) = event.tags["surveyType"] != null
}

/** The link surveys' stages (SurveyStageMetric); a survey is done once submitted or declined. */
object LinkStage {
    val KEY = SurveyStageMetric.name
    fun matches(event: AnalyticsEvent) =
        event.tags["stage"] == SurveyStage.SURVEY_SUBMITTED.name || event.tags["stage"] == SurveyStage.SURVEY_DECLINED.name
}

/** The feedback survey's stages, the third survey kind (SurveyEngine has no definition for it). */
object RequestStage {
    const val KEY = "feedbackSurvey"
}

/** Issued warnings (WarningMetric), with their tags issuedAt, validFrom, validTo, warnLevel, warnType. */
object IssuedKeys {
    val KEY = WarningMetric.name
    fun matches(event: AnalyticsEvent) = event.key == KEY && event.tags["issuedAt"] != null
}

/** The configuration entry of the warning surveys (probabilityPerSession, surveyAgainAfterDays, postSurveyActiveHours). */
object ConfigKeys {
    const val KEY = "warningSurveys"
}

object EventMapper {
    /** The warning window of a warning or warning-survey event, from its tags validFrom and validTo. */
    fun toWindow(event: AnalyticsEvent): SurveyResult? {
        val start = event.tags["validFrom"]?.toLongOrNull() ?: return null
        val end = event.tags["validTo"]?.toLongOrNull() ?: return null
        val type = event.tags["warnType"]?.toIntOrNull() ?: -1
        val level = event.tags["warnLevel"]?.toIntOrNull() ?: 0
        return SurveyResult(start, end, type, level, event.tags["issuedAt"]?.toLongOrNull() ?: start)
    }
}
