package transition

/** The side from which a newly selected tab's title slides in: from the right when the new tab lies after the old one. */
enum class TabTransition {
    FROM_LEFT, FROM_RIGHT;

    companion object {
        @JvmStatic
        fun directionBetween(from: Int, to: Int): TabTransition = if (to > from) FROM_RIGHT else FROM_LEFT
    }
}
