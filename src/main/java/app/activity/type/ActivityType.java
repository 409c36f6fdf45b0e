/*
 * ActivityEntryManager picks NONE for status 2 and GIFT otherwise, building entries only for GIFT.
 */
package app.activity.type;

public enum ActivityType {
    ACTIVITY_TYPE_NONE, ACTIVITY_TYPE_GIFT
}
