package ch.admin.meteoswiss.v3.home.model

/**
 * The animation a short-term weather rule shows on the home (read from the rule's JSON by name).
 */
enum class VisualizationId {
    EMPTY,
    SUNNY,
}
