/*
 * Carries a video's thumbnail URL, playback URL and integer type between Android components as a
 * Parcelable.
 */
package com.galtavik.happy.model;

import android.os.Parcel;
import android.os.Parcelable;

public class VideoInfo implements Parcelable {
    public String thumbUrl; //封面
    public String videoUrl; //播放连接
    public int videoType; //视频类型


    public VideoInfo(String thumbUrl, String videoUrl, int videoType) {
        this.thumbUrl = thumbUrl;
        this.videoUrl = videoUrl;
        this.videoType = videoType;
    }


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Written as thumbUrl, videoUrl, videoType; the Parcel constructor must read in this same
        // order, or values land in the wrong fields.
        dest.writeString(this.thumbUrl);
        dest.writeString(this.videoUrl);
        dest.writeInt(this.videoType);
    }

    public VideoInfo(Parcel in) {
        this.thumbUrl = in.readString();
        this.videoUrl = in.readString();
        this.videoType = in.readInt();
    }

    public static final Creator<VideoInfo> CREATOR = new Creator<VideoInfo>() {
        @Override
        public VideoInfo createFromParcel(Parcel source) {
            return new VideoInfo(source);
        }

        @Override
        public VideoInfo[] newArray(int size) {
            return new VideoInfo[size];
        }
    };
}
