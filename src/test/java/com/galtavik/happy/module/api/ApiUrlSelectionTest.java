/*
 * Checks how ApiClient.getApiUrlByName resolves API URLs against a local ApiStandInServer. setUp
 * starts the server and points CCApi.BASE_URI_PROPERTY at it, so the navi fetch and later API
 * calls both go there. The first test resolves names and makes a login call while the server is
 * up, then stops it to show the list already fetched still answers and an unknown name fails. The
 * second test serves a hand-built reply with a blank signature from a bare HttpServer. tearDown
 * stops the server and clears the property so no base URI carries over to other tests.
 */
package com.galtavik.happy.module.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.galtavik.happy.module.api.protocol.ProtoUtils;
import com.galtavik.happy.module.api.protocol.nano.ControlCenter;
import com.galtavik.happy.module.api.protocol.nano.VCProto;
import com.google.protobuf.nano.MessageNano;
import com.sun.net.httpserver.HttpServer;

import java.io.OutputStream;
import java.net.InetSocketAddress;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import standin.api.ApiStandInServer;

/**
 * The navi list picks each API's URL: a call posts to the URL listed under its name, the signed list is kept and
 * read back while the gateway is gone, and a name the list lacks or an unsigned list fails the lookup.
 */
@RunWith(RobolectricTestRunner.class)
public class ApiUrlSelectionTest {
    private ApiStandInServer server;

    @Before
    public void setUp() throws Exception {
        // The base URI is read only after start(), once the server has bound its address.
        server = new ApiStandInServer(0);
        server.start();
        System.setProperty(CCApi.BASE_URI_PROPERTY, server.baseUri());
    }

    @After
    public void tearDown() {
        server.stop();
        System.clearProperty(CCApi.BASE_URI_PROPERTY);
    }

    @Test
    public void callPostsToTheUrlTheNaviListsAndTheListIsKept() {
        String base = server.baseUri();
        // The first lookup triggers the navi fetch. The expected URL is the server's own base plus
        // api/main_info, so the list it serves points back at itself.
        assertEquals(base + "api/main_info", ApiClient.getApiUrlByName("main_info").blockingFirst());

        VCProto.LoginResponse login = ApiProvider.requestLogin(RequestParams.create()).blockingFirst();
        assertTrue(login.userInfo.jid.endsWith("@127.0.0.1"));

        // With the server stopped, the rank lookup can only succeed from the list kept after the
        // first fetch. The unknown name must fail with code -5.
        server.stop();
        assertEquals(base + "api/rank", ApiClient.getApiUrlByName("rank").blockingFirst());
        assertLookupFails("no_such_api", "code -5");
    }

    @Test
    public void unsignedListIsRefused() throws Exception {
        // The shared server is stopped so only the gateway below answers navi.
        server.stop();
        ControlCenter.Api api = new ControlCenter.Api();
        api.name = "main_info";
        api.url = "http://127.0.0.1:1/main_info";
        ControlCenter.ApiGroupList list = new ControlCenter.ApiGroupList();
        list.groups = new ControlCenter.ApiGroup[]{new ControlCenter.ApiGroup()};
        list.groups[0].apis = new ControlCenter.Api[]{api};
        ControlCenter.GetApisResponse reply = new ControlCenter.GetApisResponse();
        reply.status = 1;
        reply.apiGroupListBytes = MessageNano.toByteArray(list);
        // The sign field is a fixed-length blank array, so the reply still parses but the
        // assertion below requires its signature check to fail.
        reply.sign = new byte[256];
        // The reply is encoded with the same key constant CCRepositoryNaviTest uses for navi. The
        // client can therefore decode it and go on to the signature check.
        byte[] body = ProtoUtils.zipAndEncrypt(MessageNano.toByteArray(reply), 5.6481325225E06);
        HttpServer gateway = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        gateway.createContext("/navi", exchange -> {
            // The request body is drained before replying; its content is not checked here.
            exchange.getRequestBody().readAllBytes();
            exchange.sendResponseHeaders(200, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        gateway.start();
        try {
            // This is set only after the gateway starts, because its port is known only then.
            System.setProperty(CCApi.BASE_URI_PROPERTY, "http://127.0.0.1:" + gateway.getAddress().getPort() + "/");
            assertLookupFails("main_info", "verify server data failed");
        } finally {
            // stop(0) closes the gateway without waiting. It sits in finally so a failed assertion
            // still frees the port.
            gateway.stop(0);
        }
    }

    /**
     * blockingFirst rethrows the stream's error as a RuntimeException, whose message must contain
     * expected. fail() throws AssertionError, an Error rather than a RuntimeException, so it
     * escapes this catch and the test fails.
     */
    private static void assertLookupFails(String name, String expected) {
        try {
            ApiClient.getApiUrlByName(name).blockingFirst();
            fail("lookup of " + name + " should fail");
        } catch (RuntimeException e) {
            assertTrue(e.getMessage(), e.getMessage().contains(expected));
        }
    }
}
