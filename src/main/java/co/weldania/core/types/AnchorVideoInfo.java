package co.weldania.core.types;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * An anchor's video: cover, address and checksum; a private video costs price coins to unlock, a public one is
 * free.
 */
public class AnchorVideoInfo implements Parcelable {

    public String thumbnailUrl;
    public String videoUrl;
    public String checkSum;
    public int price;
    public boolean free;
    /** Set while the video is shown as an extra page of a pager. */
    public boolean inserted;

    public AnchorVideoInfo() {
    }

    public AnchorVideoInfo(String thumbnailUrl, String videoUrl, String checkSum, boolean free) {
        this.thumbnailUrl = thumbnailUrl;
        this.videoUrl = videoUrl;
        this.checkSum = checkSum;
        this.free = free;
    }

    protected AnchorVideoInfo(Parcel in) {
        thumbnailUrl = in.readString();
        videoUrl = in.readString();
        checkSum = in.readString();
        price = in.readInt();
        free = in.readByte() != 0;
        inserted = in.readByte() != 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(thumbnailUrl);
        dest.writeString(videoUrl);
        dest.writeString(checkSum);
        dest.writeInt(price);
        dest.writeByte((byte) (free ? 1 : 0));
        dest.writeByte((byte) (inserted ? 1 : 0));
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<AnchorVideoInfo> CREATOR = new Creator<AnchorVideoInfo>() {
        @Override
        public AnchorVideoInfo createFromParcel(Parcel in) {
            return new AnchorVideoInfo(in);
        }

        @Override
        public AnchorVideoInfo[] newArray(int size) {
            return new AnchorVideoInfo[size];
        }
    };
}
