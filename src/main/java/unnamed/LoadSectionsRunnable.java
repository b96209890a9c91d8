/*
 * Runnable that gathers the sections and timing values the fragment reports for one type and asks
 * the fragment's overlay handler to start loading those sections. Every value is fetched from the
 * fragment inside run, not in the constructor. The handler therefore sees the fragment's state at
 * the moment the runnable executes, and type is the only per-run input stored.
 */
package unnamed;

import ch.admin.meteoswiss.LegacyAnimationBaseFragment;
import ch.admin.meteoswiss.shared.map.AnimationOverlayHandler;
import ch.admin.meteoswiss.shared.map.PreloadingType;

import java.util.ArrayList;

public final class LoadSectionsRunnable implements Runnable {

    public final LegacyAnimationBaseFragment fragment;
    public final Object type;

    public LoadSectionsRunnable(LegacyAnimationBaseFragment fragment, Object type) {
        this.fragment = fragment;
        this.type = type;
    }

    @Override
    public final void run() {
        AnimationOverlayHandler overlayHandler = fragment.overlayHandler;
        // The sections are copied into a new ArrayList, so the handler gets its own list instead
        // of the collection the fragment returned.
        ArrayList sections = new ArrayList<>(fragment.getSections(type));
        // The scroller's current time is passed as a plain long next to the per-type times, which
        // may be absent.
        long time = fragment.scroller.getTime();
        Long duration = fragment.getDuration(type);
        Long endTime = fragment.getEndTime(type);
        Long thirdTime = fragment.getThirdTime(type);
        Long startTime = fragment.getStartTime(type);
        Long lastTime = fragment.getLastTime(type);
        Long firstTime = fragment.getFirstTime(type);
        Long nowTime = fragment.getNowTime(type);
        Long secondTime = fragment.getSecondTime(type);
        Long refreshTime = fragment.getRefreshTime(type);
        Long stepSize = fragment.getStepSize(type);
        // Each nullable time becomes 0 when the fragment has none for this type, so a null refresh
        // time is passed as 0. The animation types come from the fragment, and the preloading type
        // is always DEFAULT_MOBILE.
        overlayHandler.startLoadingSections(sections,
            time,
            duration == null ? 0 : duration,
            endTime == null ? 0 : endTime,
            thirdTime == null ? 0 : thirdTime,
            startTime == null ? 0 : startTime,
            lastTime == null ? 0 : lastTime,
            firstTime == null ? 0 : firstTime,
            nowTime == null ? 0 : nowTime,
            secondTime == null ? 0 : secondTime,
            refreshTime == null ? 0 : refreshTime,
            stepSize == null ? 0 : stepSize,
            fragment.getAnimationTypes(), PreloadingType.DEFAULT_MOBILE);
    }

}
