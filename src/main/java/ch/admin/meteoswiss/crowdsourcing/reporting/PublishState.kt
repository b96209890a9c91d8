package ch.admin.meteoswiss.crowdsourcing.reporting

/** What the publish screen's message bar shows; Idle: nothing. */
sealed class PublishState {
    object Idle : PublishState()
}
