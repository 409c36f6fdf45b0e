/*
 * Serializes a protobuf nano message to bytes, runs them through ProtoUtils.zipAndEncrypt with the
 * configured key, and sends the result as an application/x-protobuf body.
 */
package com.galtavik.happy.module.api.converter;

import com.google.protobuf.nano.MessageNano;
import com.galtavik.happy.module.api.protocol.ProtoUtils;

import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import retrofit2.Converter;

public final class ProtoRequestBodyConverter<T extends MessageNano> implements Converter<T, RequestBody> {
    private final double encryptKey;
    /**
     * Parsed once and shared by all converter instances.
     */
    private static final MediaType MEDIA_TYPE = MediaType.parse("application/x-protobuf");

    public ProtoRequestBodyConverter(double encryptKey) {
        this.encryptKey = encryptKey;
    }

    @Override
    public RequestBody convert(T value) throws IOException {
        byte[] bytes = MessageNano.toByteArray(value);
        return RequestBody.create(MEDIA_TYPE, ProtoUtils.zipAndEncrypt(bytes,encryptKey));
    }
}
