package com.galtavik.happy.module.chat.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A locked picture or video message to unlock: its price in coins, its message id, the chat's
 * target, the category ("private_img" or "private_video") and the address of its preview; progress
 * is the message's upload progress when the unlock was asked. It goes to the unlock dialog in the
 * dialog's arguments.
 */
public class UnlockMessageModel implements Parcelable {
    public final int progress;
    public final String messageId;
    public final String targetJid;
    public final int price;
    public final String category;
    public final String url;

    public UnlockMessageModel(int progress, String messageId, String targetJid, int price, String category, String url) {
        this.progress = progress;
        this.messageId = messageId;
        this.targetJid = targetJid;
        this.price = price;
        this.category = category;
        this.url = url;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(progress);
        dest.writeString(messageId);
        dest.writeString(targetJid);
        dest.writeInt(price);
        dest.writeString(category);
        dest.writeString(url);
    }

    public static final Creator<UnlockMessageModel> CREATOR = new Creator<UnlockMessageModel>() {
        @Override
        public UnlockMessageModel createFromParcel(Parcel in) {
            return new UnlockMessageModel(in.readInt(), in.readString(), in.readString(), in.readInt(),
                    in.readString(), in.readString());
        }

        @Override
        public UnlockMessageModel[] newArray(int size) {
            return new UnlockMessageModel[size];
        }
    };
}
