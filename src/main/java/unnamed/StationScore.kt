package unnamed

/** A station (or place) name with its score and the number of uses it sums. */
class StationScore(@JvmField val name: String, @JvmField val score: Double, @JvmField val count: Int)

/** The higher score first. */
class ScoreComparator<T : StationScore> : Comparator<T> {
    override fun compare(a: T, b: T) = b.score.compareTo(a.score)
}
