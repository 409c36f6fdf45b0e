/*
 * Retrofit converter factory that claims only protobuf nano message classes. It hands request
 * bodies to a converter holding the encrypt key and responses to one holding the decrypt key, and
 * returns null for every other type so that Retrofit moves on to the next registered factory.
 */
package com.galtavik.happy.module.api.converter;

import com.google.protobuf.nano.MessageNano;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Converter;
import retrofit2.Retrofit;

public final class ProtoConverterFactory extends Converter.Factory {

    public static ProtoConverterFactory create(double requestKey, double responseKey) {
        return new ProtoConverterFactory(requestKey, responseKey);
    }

    public ProtoConverterFactory(double encryptKey, double decryptKey) {
        this.encryptKey = encryptKey;
        this.decryptKey = decryptKey;
    }

    private final double encryptKey;
    private final double decryptKey;

    @Override
    public Converter<?, RequestBody> requestBodyConverter(Type type, Annotation[] annotations, Annotation[] annotations1,
                                                          Retrofit retrofit) {
        // Parameterized or wildcard types are not Class instances and are declined here before the
        // cast below.
        if(!(type instanceof Class)) return null;
        if(!MessageNano.class.isAssignableFrom((Class) type)) return null;
        return new ProtoRequestBodyConverter<>(encryptKey);
    }

    @Override
    public Converter<ResponseBody, ?> responseBodyConverter(Type type, Annotation[] annotations, Retrofit retrofit) {
        if(!(type instanceof Class)) return null;
        if(!MessageNano.class.isAssignableFrom((Class) type)) return null;
        // The declared class is passed along so the response converter knows which message type to
        // decode into.
        return new ProtoResponseBodyConverter<>((Class<MessageNano>) type, decryptKey);
    }
}
