// Stand-in for com.google.protobuf.nano.android.ParcelableMessageNano (protobuf javanano's Android part, which no
// registry serves): the base class protoc's javanano "parcelable_messages=true" option makes every message extend.
package com.google.protobuf.nano.android;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.protobuf.nano.MessageNano;

public abstract class ParcelableMessageNano extends MessageNano implements Parcelable {
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        ParcelableMessageNanoCreator.writeToParcel(getClass(), this, out);
    }
}
