/*
 * Modes reported through modeDidChange, listed from DISABLED to FOLLOW_AND_TURN.
 */
package io.ralmetra.gps.shared.gps

enum class GpsMode {
    DISABLED,
    STANDARD,
    FOLLOW,
    FOLLOW_AND_TURN;
}
