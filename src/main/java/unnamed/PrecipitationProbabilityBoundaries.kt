package unnamed

/**
 * The precipitation amounts (mm) whose probability the precipitation-probability maps show; the id
 * replaces {MM} in their URLs, and the first is the default.
 */
enum class PrecipitationProbabilityBoundaries(val id: String) {
    ONE_MM("1"),
    FIVE_MM("5"),
    TEN_MM("10")
}
