/*
 * Maps VideoHistoryInfo records to and from rows of the VIDEO_HISTORY_INFO table for AbstractDao,
 * keyed by the row id.
 */
package co.weldania.core.dao;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

public class VideoHistoryInfoDao extends AbstractDao<VideoHistoryInfo> {

    public VideoHistoryInfoDao(SQLiteDatabase db) {
        super(db, "VIDEO_HISTORY_INFO");
    }

    @Override
    protected ContentValues toValues(VideoHistoryInfo info) {
        ContentValues values = new ContentValues();
        values.put("JID", info.getJId());
        // The numeric fields are primitives, so each is always written as a number, never as null.
        values.put("USER_ID", info.getUserId());
        values.put("VIDEO_TYPE", info.getVideoType());
        values.put("VIDEO_START_TIME", info.getVideoStartTime());
        values.put("VIDEO_END_TIME", info.getVideoEndTime());
        values.put("SOURCE", info.getSource());
        return values;
    }

    @Override
    protected VideoHistoryInfo read(Cursor c) {
        VideoHistoryInfo info = new VideoHistoryInfo();
        info.setId(getLong(c, "_id"));
        info.setJId(getString(c, "JID"));
        // Numeric columns are read straight from the cursor as primitives; getColumnIndexOrThrow
        // throws IllegalArgumentException when a column is missing.
        info.setUserId(c.getLong(c.getColumnIndexOrThrow("USER_ID")));
        info.setVideoType(c.getInt(c.getColumnIndexOrThrow("VIDEO_TYPE")));
        info.setVideoStartTime(c.getLong(c.getColumnIndexOrThrow("VIDEO_START_TIME")));
        info.setVideoEndTime(c.getLong(c.getColumnIndexOrThrow("VIDEO_END_TIME")));
        info.setSource(getString(c, "SOURCE"));
        return info;
    }

    @Override
    protected Long getKey(VideoHistoryInfo info) {
        return info.getId();
    }

    @Override
    protected void setKey(VideoHistoryInfo info, long key) {
        info.setId(key);
    }
}
