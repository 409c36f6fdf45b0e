/*
 * Runs CCRepository's navi call against a bare HttpServer on this machine. The handler decrypts
 * and parses the request, records the package name it carries, and answers with a zipped,
 * encrypted GetApisResponse. The test then checks both sides: the server saw the package name that
 * was sent, and the client decoded the status and the nested group list. tearDown stops the server
 * and clears the base URI property.
 */
package com.galtavik.happy.module.api;

import static org.junit.Assert.assertEquals;

import com.galtavik.happy.module.api.protocol.ProtoUtils;
import com.galtavik.happy.module.api.protocol.nano.ControlCenter;
import com.google.protobuf.nano.MessageNano;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.util.concurrent.atomic.AtomicReference;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The navi call goes to the base URI the setting names (here a server on this machine), sends the
 * encoded request and reads back the signed API list.
 */
@RunWith(RobolectricTestRunner.class)
public class CCRepositoryNaviTest {
    /**
     * Both ProtoUtils.zipAndEncrypt and decryptAndUnzip get this value in the handler. For the
     * round trip to succeed, the client must encode and decode with the same key.
     */
    private static final double KEY = 5.6481325225E06;
    /**
     * tearDown calls stop on this unconditionally, so each test in this class must create it.
     */
    private HttpServer server;

    @After
    public void tearDown() {
        server.stop(0);
        System.clearProperty(CCApi.BASE_URI_PROPERTY);
    }

    @Test
    public void naviPostsToTheConfiguredBaseAndReturnsTheApiList() throws Exception {
        ControlCenter.Api api = new ControlCenter.Api();
        api.name = "main_info";
        api.url = "http://127.0.0.1/main_info";
        ControlCenter.ApiGroup group = new ControlCenter.ApiGroup();
        group.apis = new ControlCenter.Api[]{api};
        ControlCenter.ApiGroupList list = new ControlCenter.ApiGroupList();
        list.groups = new ControlCenter.ApiGroup[]{group};
        ControlCenter.GetApisResponse reply = new ControlCenter.GetApisResponse();
        reply.status = 1;
        // The group list travels as nested serialized bytes rather than a message field, so the
        // client has to parse it a second time, as done at the end.
        reply.apiGroupListBytes = MessageNano.toByteArray(list);

        // Carries the package name from the server's handler thread back to the test thread.
        AtomicReference<String> sentPkg = new AtomicReference<>();
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/navi", exchange -> {
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            try (InputStream in = exchange.getRequestBody()) {
                // transferTo copies the whole request body up to end of stream before it is
                // parsed.
                in.transferTo(body);
            }
            // Parsing the decrypted body proves the client sent a zipped, encrypted GetApisRequest
            // under the same key.
            ControlCenter.GetApisRequest request = ControlCenter.GetApisRequest.parseFrom(
                    ProtoUtils.decryptAndUnzip(body.toByteArray(), KEY));
            sentPkg.set(request.clientInfo.pkgName);
            byte[] out = ProtoUtils.zipAndEncrypt(MessageNano.toByteArray(reply), KEY);
            exchange.sendResponseHeaders(200, out.length);
            try (OutputStream os = exchange.getResponseBody()) {
                os.write(out);
            }
        });
        server.start();
        // CCApi is pointed at this server only after start, once the bound port is known.
        System.setProperty(CCApi.BASE_URI_PROPERTY, "http://127.0.0.1:" + server.getAddress().getPort() + "/");

        ControlCenter.GetApisRequest request = new ControlCenter.GetApisRequest();
        request.clientInfo = new ControlCenter.ClientInfo();
        request.clientInfo.pkgName = "com.live.veegopro.chat";
        // getAPIs sends the request over HTTP, and blockingFirst waits for the single reply.
        ControlCenter.GetApisResponse response = CCRepository.getCCApi().getAPIs(request).blockingFirst();

        assertEquals("com.live.veegopro.chat", sentPkg.get());
        assertEquals(1, response.status);
        // apiGroupListBytes has to be parsed again to reach the URL inside.
        ControlCenter.ApiGroupList read = ControlCenter.ApiGroupList.parseFrom(response.apiGroupListBytes);
        assertEquals("http://127.0.0.1/main_info", read.groups[0].apis[0].url);
    }
}
