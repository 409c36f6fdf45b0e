package com.galtavik.happy.module.rank;

/**
 * One user on the rich board: rank order (1-based) and tycoon values.
 */
public class RichUserModel {
    public int order;
    public UserInfo userInfo;

    public static class UserInfo {
        public boolean isVip;
        public long dailyTycoons;
        public long weeklyTycoons;
    }
}
