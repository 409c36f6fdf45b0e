/*
 * Exercises the Retrofit converters that ProtoConverterFactory builds from two keys, here both
 * KEY. The request converter turns a nano message into an encoded body, and the response converter
 * turns a body back into the requested message type. Each test round-trips through ProtoUtils with
 * the same key, so the converters and ProtoUtils must agree on the zip-and-encrypt format.
 */
package com.galtavik.happy.module.api.converter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertThrows;

import com.galtavik.happy.module.api.protocol.ProtoUtils;
import com.galtavik.happy.module.api.protocol.nano.VCProto;
import com.google.protobuf.nano.MessageNano;

import java.io.IOException;
import java.lang.annotation.Annotation;
import java.util.Arrays;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;
import okio.Buffer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import retrofit2.Converter;

@RunWith(RobolectricTestRunner.class)
public class ProtoConvertersTest {
    /**
     * The same value is given for both factory arguments, so one key serves requests and replies
     * alike in these tests.
     */
    private static final double KEY = 8.976251685E06;
    private final ProtoConverterFactory factory = ProtoConverterFactory.create(KEY, KEY);

    @SuppressWarnings("unchecked")
    @Test
    public void requestIsZippedAndEncryptedWithTheKey() throws IOException {
        VCProto.MainInfoRequest request = new VCProto.MainInfoRequest();
        request.userInfo = new VCProto.UserInfo();
        request.userInfo.jid = "user@example";
        // The factory returns a wildcard converter, hence the unchecked cast. Empty annotation
        // arrays and a null Retrofit are all this call is given.
        Converter<VCProto.MainInfoRequest, RequestBody> converter = (Converter<VCProto.MainInfoRequest, RequestBody>)
                factory.requestBodyConverter(VCProto.MainInfoRequest.class, new Annotation[0], new Annotation[0], null);

        Buffer sink = new Buffer();
        // writeTo streams the converted body into an okio Buffer so its raw bytes can be
        // inspected.
        converter.convert(request).writeTo(sink);
        byte[] sent = sink.readByteArray();

        // The sent bytes must differ from the plain serialized message, which shows the body is
        // encoded rather than passed through.
        assertFalse(Arrays.equals(MessageNano.toByteArray(request), sent));
        VCProto.MainInfoRequest read = VCProto.MainInfoRequest.parseFrom(ProtoUtils.decryptAndUnzip(sent, KEY));
        assertEquals("user@example", read.userInfo.jid);
        // Decoding with the other key constant must throw IOException, showing the key actually
        // matters.
        assertThrows(IOException.class, () -> ProtoUtils.decryptAndUnzip(sent, 5.6481325225E06));
    }

    @Test
    public void replyIsDecryptedAndParsed() throws IOException {
        VCProto.MainInfoResponse reply = new VCProto.MainInfoResponse();
        reply.status = 1;
        reply.serverTime = 1234567890123L;
        // The reply is encoded the way the server side would send it, with the same key.
        byte[] body = ProtoUtils.zipAndEncrypt(MessageNano.toByteArray(reply), KEY);
        // The converter is chosen from the MainInfoResponse type, with a null Retrofit instance.
        Converter<ResponseBody, ?> converter = factory.responseBodyConverter(VCProto.MainInfoResponse.class, new Annotation[0], null);

        VCProto.MainInfoResponse read = (VCProto.MainInfoResponse) converter.convert(
                ResponseBody.create(MediaType.parse("application/x-protobuf"), body));

        assertEquals(1, read.status);
        // 1234567890123 is above the int range, so this confirms the 64-bit field survives
        // decoding intact.
        assertEquals(1234567890123L, read.serverTime);
    }
}
