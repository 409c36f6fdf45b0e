package app.webrtc.stats;

import java.util.List;

/**
 * One stats reading of a call: its entries are audio or video stats.
 */
public class StatsReport {
    public List<Stats> entries;

    public static class Stats {
    }

    public static class AudioStats extends Stats {
    }

    public static class VideoStats extends Stats {
    }
}
