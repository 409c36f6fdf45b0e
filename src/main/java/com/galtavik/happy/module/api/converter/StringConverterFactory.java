/*
 * Retrofit converter factory for plain text, handling a body or response only when its declared
 * type is exactly String. It returns null for any other type, so Retrofit falls through to later
 * factories such as the protobuf one.
 */
package com.galtavik.happy.module.api.converter;

import java.io.IOException;
import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Converter;
import retrofit2.Retrofit;

public class StringConverterFactory extends Converter.Factory {

    private static final MediaType MEDIA_TYPE = MediaType.parse("text/plain");

    public static StringConverterFactory create() {
        return new StringConverterFactory();
    }

    @Override
    public Converter<?, RequestBody> requestBodyConverter(Type type, Annotation[] parameterAnnotations, Annotation[]
            methodAnnotations, Retrofit retrofit) {
        // Only an exact String match is accepted; subclasses or CharSequence types get null here.
        if (String.class.equals(type)) {
            return new Converter<String, RequestBody>() {
                @Override
                public RequestBody convert(String value) throws IOException {
                    // With a text/plain type that has no charset, OkHttp encodes the string as
                    // UTF-8 and adds that charset to the content type.
                    return RequestBody.create(MEDIA_TYPE, value);
                }
            };
        }
        return null;
    }

    @Override
    public Converter<ResponseBody, ?> responseBodyConverter(Type type, Annotation[] annotations, Retrofit retrofit) {
        if (String.class.equals(type)) {
            return new Converter<ResponseBody, String>() {
                @Override
                public String convert(ResponseBody value) throws IOException {
                    // Reads the entire body into memory, decodes it using the response charset
                    // (UTF-8 by default) and closes the body.
                    return value.string();
                }
            };
        }
        return null;
    }
}
