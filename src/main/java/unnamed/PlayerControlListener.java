/*
 * Defines the callbacks a player reports to: ready, ended, error, loading and media changes, plus
 * continuous values such as brightness, volume, pan, scale, offset, rate, position and progress.
 * Buffering, seek, speed, stop and play have empty defaults, so an implementer overrides only the
 * ones it needs.
 */
package unnamed;

public interface PlayerControlListener extends DensityConverter {
    void onBrightnessChanged(float currentBright);

    default void onBuffering() {
    }

    void onEnded();

    void onError();

    void onLoadingChanged(boolean isLoading);

    void onMediaChanged(FrameProvider provider);

    void onOffsetChanged(float value);

    void onPanChanged(float value);

    void onPositionChanged(long value);

    void onProgressChanged(float value);

    void onRateChanged(float value);

    void onReady();

    void onScaleChanged(float value);

    default void onSeekFinished(long timeStamp) {
    }

    default void onSeekStarted(long startIndex) {
    }

    default void onSpeedChanged(int max) {
    }

    default void onStop() {
    }

    void onVolumeChanged(float step);

    default void onPlay() {
    }
}
