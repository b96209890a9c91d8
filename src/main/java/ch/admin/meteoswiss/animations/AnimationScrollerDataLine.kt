package ch.admin.meteoswiss.animations

data class AnimationScrollerDataLine @JvmOverloads constructor(
    val label: String,
    val color: Int,
    /**
     * Start time of the data line.
     */
    var startTime: Long = 0L,
    /**
     * End time of the data line.
     */
    var endTime: Long = 0L,
    /**
     * If data line is active for scrolling in the scroller
     */
    var isActive: Boolean = false,
) {
    /**
     * Both bounds are assigned as given, and their order is not checked.
     */
    fun setTimeRange(startTime: Long, endTime: Long) {
        this.startTime = startTime
        this.endTime = endTime
    }

    /** Whether the line has data at the time (its range includes both ends). */
    fun isWithinRanges(time: Long): Boolean = time in startTime..endTime
}
