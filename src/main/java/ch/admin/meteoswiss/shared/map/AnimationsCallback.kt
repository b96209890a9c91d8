/*
 * Abstract callback whose implementer is told about time changes, time ranges, invalid frames and
 * section loading state.
 */
package ch.admin.meteoswiss.shared.map

abstract class AnimationsCallback {
    /**
     * exactTime and displayTime are reported separately, together with loading, error and past
     * flags.
     */
    abstract fun onInvalidFrame(loading: Boolean, error: Boolean, exactTime: Long, displayTime: Long, past: Boolean)

    abstract fun onSectionLoadingError()

    abstract fun onSectionLoadingStateChanged()

    abstract fun onTimeChanged(exactTime: Long, displayTime: Long, past: Boolean, animateChange: Boolean, run: String)

    abstract fun onTimeRangesChanged(minStart: Long, activeStart: Long, activeEnd: Long, maxEnd: Long, now: Long)

    abstract fun startImageAndSectionLoader()
}
