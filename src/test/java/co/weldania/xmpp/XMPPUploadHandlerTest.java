/*
 * Runs a picture upload against XmppStandInServer. signIn registers the upload service name in
 * ServiceConfig and signs in u1. The test uploads a small temp file through ApiHelper.uploadFile,
 * then downloads the returned URL and compares the bytes. signOut removes the setting and stops
 * the server.
 */
package co.weldania.xmpp;

import static org.junit.Assert.assertArrayEquals;

import app.chat.model3.SendResult;
import app.chat2.ServiceConfig;

import com.galtavik.happy.module.api.ApiHelper;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import standin.xmpp.XmppStandInServer;

/** A picture upload asks the upload service for a slot (XEP-0363), PUTs the file there and gets its download URL. */
@RunWith(RobolectricTestRunner.class)
public class XMPPUploadHandlerTest {
    private XmppStandInServer xmpp;

    @Before
    public void signIn() throws Exception {
        xmpp = new XmppStandInServer();
        // The upload service name is set before u1 signs in.
        ServiceConfig.instance.bundle.putString("xmpp_upload_service", "upload.127.0.0.1");
        xmpp.signIn("u1");
    }

    @After
    public void signOut() throws Exception {
        ServiceConfig.instance.bundle.remove("xmpp_upload_service");
        xmpp.stop();
    }

    @Test
    public void pictureIsUploadedToItsSlotAndServedFromItsUrl() throws Exception {
        File picture = File.createTempFile("avatar", ".jpg");
        // Five bytes that begin with the JPEG start-of-image marker FF D8.
        byte[] bytes = {(byte) 0xff, (byte) 0xd8, 1, 2, 3};
        Files.write(picture.toPath(), bytes);

        // blockingFirst waits for the upload's first SendResult, whose token is opened below as
        // the download URL.
        SendResult result = ApiHelper.uploadFile(picture, null).blockingFirst();

        // The stream is closed by try-with-resources after the bytes are compared.
        try (InputStream served = new URL(result.token).openStream()) {
            assertArrayEquals(bytes, served.readAllBytes());
        }
    }
}
