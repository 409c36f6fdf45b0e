/*
 * Turns an HTTP reply body into a typed nano message. The raw bytes go through
 * ProtoUtils.decryptAndUnzip with this converter's key, and a fresh instance made by reflection is
 * filled from the result.
 */
package com.galtavik.happy.module.api.converter;

import com.google.protobuf.nano.MessageNano;
import com.galtavik.happy.module.api.protocol.ProtoUtils;

import java.io.IOException;

import okhttp3.ResponseBody;

import retrofit2.Converter;

/**
 * Decrypts and unzips a reply with the key, then parses it as the declared message type.
 */
public final class ProtoResponseBodyConverter<T extends MessageNano> implements Converter<ResponseBody, T> {
    private final Class<T> type;
    private final double decryptKey;

    public ProtoResponseBodyConverter(Class<T> type, double decryptKey) {
        this.type = type;
        this.decryptKey = decryptKey;
    }

    @Override
    public T convert(ResponseBody value) throws IOException {
        try {
            // bytes() reads the whole body into memory. A body that is too short or does not
            // decrypt reaches the caller as an IOException from ProtoUtils.
            byte[] bytes = ProtoUtils.decryptAndUnzip(value.bytes(), decryptKey);
            // The type needs an accessible no-argument constructor; if it has none, the reflective
            // failure is rethrown below as an IOException.
            return MessageNano.mergeFrom(type.getDeclaredConstructor().newInstance(), bytes);
        } catch (ReflectiveOperationException e) {
            throw new IOException("cannot create " + type.getName(), e);
        } finally {
            // Closing in finally releases the body whether parsing succeeds or throws.
            value.close();
        }
    }
}
