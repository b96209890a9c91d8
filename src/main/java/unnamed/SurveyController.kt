/*
 * Decides which survey, if any, the app should ask the user for, by combining several telemetry
 * flows into one `SurveyRequestState`. All history is queried from the timestamp of the first
 * app-open event, which is also passed on as the `now` of every evaluation. Each emission first
 * computes a warning survey; only if none results is a link survey from remote configuration
 * chosen. The chosen request is tracked once when it changes, and `lastTrackedRequest` holds that
 * state between emissions. A Koin module provides the controller as a singleton.
 */
package unnamed

import ch.admin.meteoswiss.AppSettingsProvider
import kotlin.random.Random
import kotlin.time.Duration.Companion.days
import kotlin.time.Duration.Companion.hours
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.mapNotNull
import kotlinx.datetime.Clock
import kotlinx.datetime.LocalDate
import kotlinx.datetime.TimeZone
import kotlinx.datetime.toLocalDateTime
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonNull
import org.koin.dsl.module
import unnamed.SurveyRequest.Link
import unnamed.SurveyRequest.Warning

class SurveyController(
    private val userProfile: AppSettingsProvider,
    private val clock: Clock
) {

    /**
     * Two hours in milliseconds (7,200,000), the minimum time after a warning's `issuedAt` before
     * it can trigger a survey.
     */
    private val MIN_INTERVAL = 2.hours.inWholeMilliseconds
    private val appInsights = AppInsights.instance
    /**
     * Shared between emissions of `combinedStateStream`, so the last tracked request survives from
     * one upstream change to the next.
     */
    private var lastTrackedRequest: SurveyRequest? = null

    /** SurveyResult has no equals, so a warning request is compared by its window's times and its type. */
    private fun SurveyRequest?.sameRequest(other: SurveyRequest?): Boolean =
        if (this is Warning && other is Warning) type == other.type && window.start == other.window.start && window.end == other.window.end
        else this == other

    private val firstEvtFlow = ComposeUtils.observeFirstEvent(UserMetric.APP_OPEN.name)

    /**
     * Drops null events, so nothing downstream runs until a first app-open event with a timestamp
     * exists.
     */
    private val firstAppLaunch = firstEvtFlow.mapNotNull { evt -> evt?.timestamp }

    /**
     * Passed on as the request history for both survey kinds, so only events since the first
     * launch count.
     */
    private val reqSurvWarningHist = firstAppLaunch.flatMapLatest { ts ->
        ComposeUtils.queryTelemetry(since = ts)
    }

    private val warningStream = ComposeUtils.queryTelemetry(key = WarningStage.KEY)
    private val surveyStream = ComposeUtils.queryTelemetry(key = LinkStage.KEY)

    /**
     * Starts two days before the first launch: a first launch at t queries from t - 172,800,000
     * ms.
     */
    val triggerHistory = firstAppLaunch.flatMapLatest { ts ->
        val cutoff = ts - 2.days.inWholeMilliseconds
        ComposeUtils.queryTelemetry(since = cutoff, key = IssuedKeys.KEY)
    }

    /**
     * Re-read on each first-launch emission; a missing config, `JsonNull`, blank text or JSON that
     * fails to parse all give an empty list, not an error.
     */
    private val availableSurveys = firstAppLaunch.map {
        val cfg = ComposeUtils.lookupValue("linkSurveys")
        val raw = cfg?.values?.get("surveys")?.takeIf { it !is JsonNull }?.text
        raw?.takeUnless(String::isBlank)
            ?.let { runCatching { Json.decodeFromString(ListSerializer(SurveyDefinition.serializer()), it) }.getOrNull() }
            ?: emptyList()
    }

    /**
     * `combine` emits only after all six flows have emitted, and the casts below read results by
     * position, so the list order must match the indices 0 to 5.
     */
    private val combinedStateStream = combine(
        listOf(firstAppLaunch, reqSurvWarningHist, triggerHistory, warningStream, surveyStream, availableSurveys)
    ) { responses ->
        val start: Long = responses[0] as Long
        val history: List<AnalyticsEvent> = responses[1] as List<AnalyticsEvent>
        val triggerEvents: List<AnalyticsEvent> = responses[2] as List<AnalyticsEvent>
        val warningEvents: List<AnalyticsEvent> = responses[3] as List<AnalyticsEvent>
        val surveyEvents: List<AnalyticsEvent> = responses[4] as List<AnalyticsEvent>
        val surveys: List<SurveyDefinition> = responses[5] as List<SurveyDefinition>

        val surveyState = computeSurveyState(start, history, triggerEvents, warningEvents, surveyEvents)
        val linkState = computeLinkState(
            now = start,
            surveys = surveys,
            requestHistory = history,
            warningHistory = warningEvents,
            surveyHistory = surveyEvents
        )
        // A warning survey wins over a link survey whenever both are non-null.
        val current = surveyState ?: linkState

        // Tracking runs only when the state differs from the last tracked one, so a state that
        // stays the same is not tracked again on an upstream change.
        if (!current.sameRequest(lastTrackedRequest)) when (current) {
            is Link -> SurveyEvents.trackSurveyStage(
                SurveyStage.SURVEY_REQUESTED,
                current
            )

            is Warning -> SurveyEvents.trackSurveyResult(
                SurveyStage.SURVEY_REQUESTED,
                current.type,
                current.window
            )

            else -> null
        }
        // Updated even when `current` is null, so a request that disappears and then comes back is
        // tracked again.
        lastTrackedRequest = current

        SurveyRequestState(current)
    }

    /**
     * Public view of the decision.
     */
    val surveyIsRequested = combinedStateStream.map { result ->
        result.surveyIsRequested
    }

    /**
     * Turns the latest pre-survey request in `warningHistory` into a pre- or post-warning survey,
     * returning `fallback` whenever the history does not settle the case.
     */
    private suspend fun computePostWarningState(
        now: Long,
        warningHistory: List<AnalyticsEvent>,
        fallback: Warning?
    ): Warning? {
        // With no warning event this is 0, so any later request counts as made after the warning.
        val lastWarning = warningHistory.filter(WarningStage::isWarning).maxOfOrNull { it.timestamp } ?: 0L
        val lastSurvey =
            warningHistory.filter {
                it.tags["stage"] == "SURVEY_REQUESTED" && it.tags["surveyType"] == "WARNING_PRE_SURVEY"
            }.maxByOrNull { it.timestamp }

        if (lastSurvey == null) return fallback
        val window = EventMapper.toWindow(lastSurvey) ?: return fallback

        val requestTime = lastSurvey.timestamp
        val warningTime = lastWarning
        // True if a survey event follows the latest warning.
        val hasPostWarningSurvey = warningHistory.any { it.timestamp > warningTime && WarningStage.isSurvey(it) }

        val cfg = ComposeUtils.lookupValue(ConfigKeys.KEY)
        // Hours after the window's end during which a post survey may be asked, 48 if not
        // configured.
        val postSurveyActiveHours = cfg?.getInt("postSurveyActiveHours") ?: 48

        val start = window.start
        val end = window.end

        val triggerAfterWarning = requestTime > warningTime
        val canSchedulePreSurvey = !hasPostWarningSurvey && now < start
        val shouldRequestPostSurvey =
            hasPostWarningSurvey && end <= now && now <= end + postSurveyActiveHours.hours.inWholeMilliseconds
        val withinSurveyWindow = hasPostWarningSurvey && now < end

        // Wurde die Vorab-Umfrage nicht nach der letzten Warnung angefordert, bleibt es beim Fallback
        if (!triggerAfterWarning) return fallback

        // Seit der letzten Warnung noch keine Umfrage und das Fenster hat noch nicht begonnen → Vorab-Umfrage
        if (canSchedulePreSurvey) return Warning(window, SurveyType.WARNING_PRE_SURVEY)

        // Umfrage seit der letzten Warnung und das Fenster ist vorbei → Folgeumfrage innerhalb der aktiven Stunden
        if (shouldRequestPostSurvey) return Warning(window, SurveyType.WARNING_POST_SURVEY)

        // Umfrage seit der letzten Warnung, das Fenster ist aber noch nicht vorbei → keine Umfrage
        if (withinSurveyWindow) return null

        // Sonst fallback zurückgeben
        return fallback
    }

    /**
     * Picks one link survey the user has not answered and returns it only if the chance, interval,
     * consent and exclusivity checks all pass.
     */
    private suspend fun computeLinkState(
        now: Long,
        surveys: List<SurveyDefinition>,
        requestHistory: List<AnalyticsEvent>,
        warningHistory: List<AnalyticsEvent>,
        surveyHistory: List<AnalyticsEvent>
    ): Link? {
        // Seeded with `now`, so the same timestamp always gives the same fraction.
        val randomFraction = Random(now).nextFloat()

        val completedSurveyIds = surveyHistory
            .filter { LinkStage.matches(it) && it.key == LinkStage.KEY }
            .mapNotNull { it.tags["surveyID"] }
            .toSet()

        val pending = surveys.filterNot { it.id in completedSurveyIds }
        if (pending.isEmpty()) return null

        // A fresh generator with the same seed, so the pick is repeatable for the same `now` and
        // list.
        val current = pending.random(Random(now))

        // Sprache bestimmen
        val locale = userProfile.localize("language_code").lowercase()

        // A language code other than the four listed gives no survey.
        val localized = when (locale) {
            "de" -> current.de
            "fr" -> current.fr
            "it" -> current.it
            "en" -> current.en
            else -> null
        } ?: return null

        val resolved = ResolvedLinkSurvey(
            current.id,
            locale,
            localized.title,
            localized.text,
            localized.linkUrl,
            current.endDate,
            current.probability
        )

        val consentGiven: Boolean = userProfile.isPlusEnabled()

        // Wahrscheinlichkeit prüfen
        val withinProbability = randomFraction < resolved.probability

        // Letzte automatische Umfrage (Warnung oder Link)
        val lastWarning = warningHistory.filter(WarningStage::isSurvey).maxOfOrNull { it.timestamp } ?: 0L
        val lastSurvey = surveyHistory.filter(LinkStage::matches).maxOfOrNull { it.timestamp } ?: 0L
        val lastAutoSurvey = maxOf(lastWarning, lastSurvey)

        // Neue Umfrage erst nach linkSurveyAgainAfterDays Tagen (Standard 30) wieder erlauben
        val cfg = ComposeUtils.lookupValue("linkSurveys")
        val intervalDays = cfg?.getInt("linkSurveyAgainAfterDays") ?: 30
        // With the last automatic survey at L and the default 30 days, a request needs now > L +
        // 2,592,000,000 ms.
        val requestIntervalElapsed = now > lastAutoSurvey + intervalDays.days.inWholeMilliseconds

        // Wurde bereits eine andere Umfrage angefordert?
        val alreadyTriggeredWith = isSurveyRequested(LinkStage.KEY, requestHistory)

        // All four conditions must hold; failing any one gives null.
        return if (withinProbability && requestIntervalElapsed && !alreadyTriggeredWith && consentGiven)
            Link(resolved) else null
    }


    /**
     * Builds a warning pre-survey from recent warning triggers, then lets
     * `computePostWarningState` confirm, replace or drop it.
     */
    private suspend fun computeSurveyState(
        now: Long,
        requestHistory: List<AnalyticsEvent>,
        triggerEvents: List<AnalyticsEvent>,
        warningEvents: List<AnalyticsEvent>,
        surveyEvents: List<AnalyticsEvent>
    ): Warning? {

        val today: LocalDate = clock.now().toLocalDateTime(TimeZone.currentSystemDefault()).date
        // A missing year of birth counts as old enough; age is the year difference only, so 18
        // passes whatever the month of birth.
        val oldEnough = userProfile.getPlusYearOfBirth()?.let { today.year - it >= 18 } != false

        if (!oldEnough || !userProfile.isPlusEnabled()) return null

        val cfg = ComposeUtils.lookupValue(ConfigKeys.KEY)
        // Defaults to 0, and since `nextFloat` lies in [0, 1), no configuration means the random
        // pre-survey never passes.
        val probability =
            cfg?.values?.get("probabilityPerSession")?.text?.toFloatOrNull() ?: 0f
        // Same seed as the fraction in `computeLinkState` for the same `now`, so both draws are
        // equal.
        val randomValue = Random(now).nextFloat()
        val withinProbability = randomValue < probability

        val lastWarning = warningEvents.filter(WarningStage::isSurvey).maxOfOrNull { it.timestamp } ?: 0L
        val lastSurvey = surveyEvents.filter(LinkStage::matches).maxOfOrNull { it.timestamp } ?: 0L
        val lastAutoSurvey = maxOf(lastWarning, lastSurvey)

        val surveyCfg = ComposeUtils.lookupValue(ConfigKeys.KEY)
        val intervalDays = surveyCfg?.getInt("surveyAgainAfterDays") ?: 30
        val requestIntervalElapsed = now > lastAutoSurvey + intervalDays.days.inWholeMilliseconds

        val alreadyTriggeredWith = isSurveyRequested(WarningStage.KEY, requestHistory)

        // Keeps triggers more than two hours after issue and still before `validFrom`, with level
        // 3 or higher and a listed warning type, then picks one at random.
        val result = triggerEvents
            .filter {
                val issued = it.tags["issuedAt"]?.toLongOrNull()
                val valid = it.tags["validFrom"]?.toLongOrNull()
                val warnLevel = it.tags["warnLevel"]?.toIntOrNull()
                val warnType = it.tags["warnType"]?.toIntOrNull()

                IssuedKeys.matches(it) &&
                        issued != null &&
                        valid != null &&
                        now > issued + MIN_INTERVAL &&
                        now < valid &&
                        warnLevel != null && warnLevel >= 3 &&
                        warnType != null && warnType in listOf(0, 1, 2, 3, 4, 7)
            }
            .randomOrNull()
            ?.let(EventMapper::toWindow)
            ?.let { Warning(it, SurveyType.WARNING_PRE_SURVEY) }
            ?.takeIf { withinProbability && requestIntervalElapsed }

        // The randomly chosen pre-survey serves only as the fallback; the request history can
        // override it.
        val warningSurvey = computePostWarningState(now, warningEvents, result)

        // Any request of another survey kind blocks the warning survey.
        return if (warningSurvey != null && !alreadyTriggeredWith) {
            warningSurvey
        } else null
    }

    // Prüft, ob eine der anderen Umfragearten bereits angefordert wurde
    private fun isSurveyRequested(key: String, history: List<AnalyticsEvent>): Boolean {
        // For `key = LinkStage.KEY` this leaves `WarningStage.KEY` and `RequestStage.KEY`.
        val otherKeys = listOf(WarningStage.KEY, LinkStage.KEY, RequestStage.KEY).filterNot { it == key }
        return history.any { it.key in otherKeys && it.tags["stage"] == "SURVEY_REQUESTED" }
    }

    companion object {
        /**
         * A single shared instance, with the settings provider and clock resolved from Koin.
         */
        val koinModule = module {
            single { SurveyController(get(), get()) }
        }
    }
}
