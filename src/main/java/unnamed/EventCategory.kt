package unnamed

/** Metrics of what the user sends from the app's forms. */
object EventCategory {
    /** A message from the feedback form: a FEEDBACK event, uploaded to the feedback store. */
    @JvmField
    val FEEDBACK: UserMetric = object : BaseFeedbackSheet() {
        override val name = "feedback"
    }
}
