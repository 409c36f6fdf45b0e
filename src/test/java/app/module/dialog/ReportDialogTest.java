/*
 * Opens ReportDialog in a bare AppCompatActivity and drives it through its binding: a reason row
 * is tapped, text typed, and errorText clicked to send. With a FakeXMPPConnection installed, the
 * sent ReportIQ is taken from the connection, its XML is checked, and a result stanza with the
 * same id is fed back. Without a connection the send fails. Either way, the outcome is read from
 * the latest toast and from whether the fragment is still in the fragment manager.
 */
package app.module.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Bundle;
import android.os.Looper;

import androidx.appcompat.app.AppCompatActivity;

import app.chat.model3.SendResult;
import app.chat2.ServiceConfig;

import co.weldania.xmpp.FakeXMPPConnection;
import co.weldania.xmpp.XMPPManager;
import co.weldania.xmpp.iq.ReportIQ;

import com.live.veegopro.chat.R;

import io.reactivex.Completable;

import java.lang.reflect.Field;
import java.util.Collections;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Reporting a user: the chosen reason and text go to the report service; the answer closes the dialog. */
@RunWith(RobolectricTestRunner.class)
public class ReportDialogTest {
    private AppCompatActivity host;

    @Before
    public void setUp() throws Exception {
        // XMPPManager.shared() keeps its connection between tests; clearing the private field by
        // reflection makes every test start unconnected, which the no-connection test relies on.
        Field connection = XMPPManager.class.getDeclaredField("connection");
        connection.setAccessible(true);
        connection.set(XMPPManager.shared(), null);
        // The bundle may be unset in a fresh run; the service address set next is also the from of
        // the answer fed back below.
        if (ServiceConfig.instance.bundle == null) {
            ServiceConfig.instance.bundle = new Bundle();
        }
        ServiceConfig.instance.bundle.putString("xmpp_report_service", "report.example.org");
        host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
    }

    private ReportDialog open(String source) {
        ReportDialog dialog = ReportDialog.newInstance("anchor_7@example.org", source);
        dialog.show(host.getSupportFragmentManager(), "ReportFragment");
        // Idling runs the pending fragment transaction, so the dialog's view and binding exist
        // before the test uses them.
        shadowOf(Looper.getMainLooper()).idle();
        return dialog;
    }

    /**
     * The answer arrives asynchronously, so the tests wait for some toast before reading its text.
     */
    private static void awaitToast() throws InterruptedException {
        standin.xmpp.XmppStandInHelper.await(() -> ShadowToast.getLatestToast() != null);
    }

    @Test
    public void reportSendsReasonAndTextAndTheAnswerClosesTheDialog() throws Exception {
        FakeXMPPConnection connection = new FakeXMPPConnection().install();
        ReportDialog dialog = open("chatroom");
        // emailLayout picks the reason that the XML below carries as id 3.
        dialog.binding.emailLayout.performClick();
        // The surrounding spaces are trimmed before sending, as the <text> check shows.
        dialog.binding.inputEdit.setText("  spam links  ");
        dialog.binding.errorText.performClick();
        // The button stays disabled until an answer comes; the failure test shows it enabled again
        // afterwards.
        assertFalse(dialog.binding.errorText.isEnabled());

        ReportIQ report = connection.next(ReportIQ.class);
        String xml = report.toXML(null).toString();
        // Both quote styles are accepted, so the check does not depend on how the IQ serialises
        // attributes.
        assertTrue(xml, xml.contains("jid='anchor_7@example.org'") || xml.contains("jid=\"anchor_7@example.org\""));
        assertTrue(xml, xml.contains("id='3'") || xml.contains("id=\"3\""));
        assertTrue(xml, xml.contains("<text>spam links</text>"));
        // A result IQ with the report's stanza id is the answer that completes the send.
        connection.receive("<iq type='result' id='" + report.getStanzaId()
                + "' from='report.example.org' to='u1@example.org/android'/>");

        awaitToast();
        assertEquals(host.getString(R.string.report_success), ShadowToast.getTextOfLatestToast());
        // One more idle runs the dismiss transaction before the fragment is looked up.
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(host.getSupportFragmentManager().findFragmentByTag("ReportFragment"));
    }

    @Test
    public void aVideoReportCarriesItsUploadedScreenshotsUrl() throws Exception {
        FakeXMPPConnection connection = new FakeXMPPConnection().install();
        ReportDialog dialog = open("video");
        SendResult upload = new SendResult("/shot.jpg", "http://upload.example.org/put/1",
                "http://upload.example.org/get/1", null);
        // ReportFunction turns the list of uploads into the send, and subscribing runs it; of the
        // SendResult values, only the third, the get URL, must appear in the report.
        Completable.wrap(new ReportFunction(dialog, "").apply(Collections.singletonList(upload))).subscribe();

        String xml = connection.next(ReportIQ.class).toXML(null).toString();
        assertTrue(xml, xml.contains("http://upload.example.org/get/1"));
    }

    @Test
    public void withoutAConnectionTheReportFailsAndCloses() throws Exception {
        ReportDialog dialog = open("message");
        // Index 0 is the reason that is selected before any row is tapped.
        assertEquals(0, dialog.getSelectedIndex());
        dialog.binding.errorText.performClick();
        awaitToast();
        assertEquals(host.getString(R.string.report_fail), ShadowToast.getTextOfLatestToast());
        shadowOf(Looper.getMainLooper()).idle();
        // Without a connection the button is enabled again and the dialog still closes.
        assertTrue(dialog.binding.errorText.isEnabled());
        assertNull(host.getSupportFragmentManager().findFragmentByTag("ReportFragment"));
    }

    @Test
    public void oneReasonAtATimeAndTheTextIsCounted() {
        ReportDialog dialog = open("details");
        dialog.binding.phoneLayout.performClick();
        // phoneLayout selects index 4 and unchecks the first button, so only one reason stays
        // checked.
        assertEquals(4, dialog.getSelectedIndex());
        assertFalse(dialog.radioButtons[0].isChecked());
        // Passing 9 leaves the selection at 4.
        dialog.selectReason(9);
        assertEquals(4, dialog.getSelectedIndex());
        dialog.binding.inputEdit.setText("abc");
        // The counter is formatted from the text length: "abc" gives 3.
        assertEquals(String.format(host.getString(R.string.report_reason_max_count), 3),
                dialog.binding.counterText.getText().toString());
    }
}
