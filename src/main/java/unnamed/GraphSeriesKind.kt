package unnamed

/** How a graph series is drawn, and so how its legend marker looks. */
enum class GraphSeriesKind {
    LINE,
    BAR
}
