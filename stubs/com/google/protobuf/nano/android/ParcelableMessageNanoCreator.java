// Stand-in for com.google.protobuf.nano.android.ParcelableMessageNanoCreator (protobuf javanano's Android part, which
// no registry serves): a message travels in a Parcel as its class name and its serialized bytes.
package com.google.protobuf.nano.android;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;

import java.lang.reflect.Array;

public final class ParcelableMessageNanoCreator<T extends MessageNano> implements Parcelable.Creator<T> {
    private final Class<T> clazz;

    public ParcelableMessageNanoCreator(Class<T> clazz) {
        this.clazz = clazz;
    }

    @Override
    public T createFromParcel(Parcel in) {
        String className = in.readString();
        byte[] data = in.createByteArray();
        try {
            Class<? extends MessageNano> type = Class.forName(className, false, clazz.getClassLoader())
                    .asSubclass(MessageNano.class);
            T message = clazz.cast(type.getDeclaredConstructor().newInstance());
            return MessageNano.mergeFrom(message, data);
        } catch (InvalidProtocolBufferNanoException | ReflectiveOperationException e) {
            throw new IllegalStateException("cannot read " + className + " from parcel", e);
        }
    }

    @SuppressWarnings("unchecked")
    @Override
    public T[] newArray(int size) {
        return (T[]) Array.newInstance(clazz, size);
    }

    static <T extends MessageNano> void writeToParcel(Class<T> clazz, MessageNano message, Parcel out) {
        out.writeString(clazz.getName());
        out.writeByteArray(MessageNano.toByteArray(message));
    }
}
