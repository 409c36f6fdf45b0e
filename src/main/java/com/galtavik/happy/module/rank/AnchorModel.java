package com.galtavik.happy.module.rank;

/**
 * One anchor on the charm board: rank order (1-based) and charm values.
 */
public class AnchorModel {
    public int order;
    public CharmInfo charmInfo;

    public static class CharmInfo {
        public long dailyCharms;
        public long weeklyCharms;
    }
}
