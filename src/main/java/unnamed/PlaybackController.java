/*
 * Declares start, stop and release calls for a playback implementation.
 */
package unnamed;

public interface PlaybackController {
    void start();

    void stop();

    void release();
}
