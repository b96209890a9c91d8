package unnamed

import ch.admin.meteoswiss.shared.map.AnimationsCallback

/** The radar card shows one still image: it follows no frames, times or loading of sections. */
class RadarOverlayCallbacks : AnimationsCallback() {
    override fun onInvalidFrame(loading: Boolean, error: Boolean, exactTime: Long, displayTime: Long, past: Boolean) = Unit

    override fun onSectionLoadingError() = Unit

    override fun onSectionLoadingStateChanged() = Unit

    override fun onTimeChanged(exactTime: Long, displayTime: Long, past: Boolean, animateChange: Boolean, run: String) = Unit

    override fun onTimeRangesChanged(minStart: Long, activeStart: Long, activeEnd: Long, maxEnd: Long, now: Long) = Unit

    override fun startImageAndSectionLoader() = Unit
}
