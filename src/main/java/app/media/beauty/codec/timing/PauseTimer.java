package app.media.beauty.codec.timing;

/**
 * The pause clock of a recording: when it was paused (-1 while running) and the time spent paused so far, both in
 * microseconds; the stop task folds a running pause into the total.
 */
public class PauseTimer {
    public long pausedAt = -1L;
    public long totalPausedUs;
}
