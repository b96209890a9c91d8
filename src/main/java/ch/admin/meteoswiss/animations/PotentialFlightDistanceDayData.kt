/*
 * Converts a step index to start + step × timeStep of the first file, so files must be set and
 * non-empty.
 */
package ch.admin.meteoswiss.animations

class PotentialFlightDistanceDayData {
    var start: Long = 0
        private set
    private var end: Long = 0
    private var rangeId = 0
    lateinit var files:List<DataFile>
        private set

    fun getTimeForStep(step: Int): Long {
        return start + step * files.first().timeStep
    }
}
