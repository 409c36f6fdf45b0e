/*
 * Drives the one-to-one chat screen under Robolectric by clicking its real controls, then checks
 * what leaves over the FakeXMPPConnection or the servers, and what the chat lists or starts. setUp
 * signs ME in against an ApiStandInServer, whose base URI goes into a system property, and
 * installs a fake XMPP connection. It also clears the TranslateSetting and ChatManager singletons
 * so each test builds them again. The picture and voice tests call serveUploads, which starts a
 * local HttpServer and a thread that answers upload-slot requests taken from the connection's sent
 * queue and collects outgoing messages. Only the block test runs an XmppStandInServer with real
 * Smack peers, and tearDown stops whichever of these a test started. Helpers such as openChat,
 * await and storedUser come from ChatJobsTest.
 */
package com.galtavik.happy.module.chat;

import static com.galtavik.happy.module.chat.ChatJobsTest.ME;
import static com.galtavik.happy.module.chat.ChatJobsTest.PEER;
import static com.galtavik.happy.module.chat.ChatJobsTest.await;
import static com.galtavik.happy.module.chat.ChatJobsTest.openChat;
import static com.galtavik.happy.module.chat.ChatJobsTest.pictureRow;
import static com.galtavik.happy.module.chat.ChatJobsTest.startedActivity;
import static com.galtavik.happy.module.chat.ChatJobsTest.storedMessages;
import static com.galtavik.happy.module.chat.ChatJobsTest.storedUser;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import androidx.recyclerview.widget.RecyclerView;

import app.billing.gems.SessionManager;
import app.chat.item.PropItem;
import app.chat.message.ChatManager;
import app.chat.message.TranslateSetting;
import app.chat.message.model.BaseTranslatableMessage;
import app.chat.message.model.PictureMessage;
import app.chat.message.model.TranslatableMediaMessage;
import app.chat.unlock.ChatRoomMessageFragment;
import app.chat.unlock.UnlockMessageDialogFragment;
import app.chat2.ServiceConfig;
import app.config.AppConfig;
import app.config2.PermissionConstants;
import app.databinding.SendStateBinding;
import app.module.dialog.ReportDialog;

import chat.cache.PreferenceHolder;
import chat.message.model.MessageItem;
import chat.message.model.MessageStatus;
import chat.message.model.MessageType;

import co.weldania.xmpp.FakeXMPPConnection;
import co.weldania.xmpp.XMPPModule;
import co.weldania.xmpp.defines.XMPPDefines;

import com.galtavik.happy.MiApp;
import com.galtavik.happy.NotificationsTest;
import com.galtavik.happy.module.api.CCApi;
import com.galtavik.happy.module.api.protocol.nano.VCProto;
import com.galtavik.happy.module.billing.ui.coin.RechargeDialogFragment;
import com.galtavik.happy.module.display.MiDisplayPictureActivity;
import com.galtavik.happy.module.live.MiLiveActivity;
import com.galtavik.happy.ui.widgets.adapter.BindingViewHolder;
import com.galtavik.happy.utility.UIHelper;
import com.live.veegopro.chat.R;

import com.sun.net.httpserver.HttpServer;

import java.awt.image.BufferedImage;
import java.io.File;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import javax.imageio.ImageIO;

import org.jivesoftware.smack.packet.StandardExtensionElement;
import org.jivesoftware.smack.packet.Stanza;
import org.jivesoftware.smack.tcp.XMPPTCPConnection;
import org.jivesoftware.smackx.disco.ServiceDiscoveryManager;
import org.jivesoftware.smackx.httpfileupload.element.SlotRequest;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.jxmpp.jid.impl.JidCreate;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import standin.api.ApiStandInServer;
import standin.xmpp.XmppStandInHelper;
import standin.xmpp.XmppStandInServer;

/**
 * The 1:1 chat's other features, each from its control on the chat screen: the call button calls
 * a friend, the header's report item opens the report, its block item blocks the peer (whose
 * messages the server then drops), a sticker tap sends the sticker, a tap on the list closes the
 * gift panel, a picked picture and a held-down voice are uploaded and sent, the translate switch
 * translates what the peer writes, and a paid picture the peer sends is locked until unlocked for
 * coins.
 */
@RunWith(RobolectricTestRunner.class)
public class ChatFeaturesTest {
    /**
     * The fake installed in setUp. When serveUploads runs, its thread takes every sent stanza, so
     * those tests read sentMessages instead of connection.next.
     */
    private FakeXMPPConnection connection;
    /**
     * In-process API server that the app reaches through CCApi.BASE_URI_PROPERTY. The paid-picture
     * test seeds and reads its coins and calls.
     */
    private ApiStandInServer server;

    /** Signed in as a user, with the API stand-in and an XMPP connection, as in ChatJobsTest. */
    @Before
    public void setUp() throws Exception {
        // Port 0 lets the server bind any free port, so its real address is only known through
        // baseUri().
        server = new ApiStandInServer(0);
        server.start();
        System.setProperty(CCApi.BASE_URI_PROPERTY, server.baseUri());
        // commit writes synchronously, so the current user id is already stored when the XMPP
        // module is activated below.
        PreferenceHolder.instance.getPrefs().edit().putString("auth-current-user-id", ME).commit();
        // A fresh bundle names no help services; the block and paid-picture tests add theirs.
        ServiceConfig.instance.bundle = new Bundle();
        XMPPModule.activate(MiApp.instance);
        connection = new FakeXMPPConnection().install();
        // The app starts listening on the installed connection, so stanzas pushed with
        // connection.receive reach its message handling.
        NotificationsTest.listen(connection);
        VCProto.UserInfo user = new VCProto.UserInfo();
        user.jid = ME;
        user.vcToken = "token";
        user.role = 3;
        SessionManager.getInstance().updateUserInfo(user);
        AppConfig.getInstance().saveBoolean("guide_user_chat_show", true);
        // These singletons outlive a test, so they are cleared here and getTranslationCache builds
        // a new cache for this connection and user.
        TranslateSetting.instance = null;
        ChatManager.getInstance().notifier = null;
        ChatManager.getInstance().translationCache = null;
        // The cache sets its thumbnail receive folder after it is built, and tests that receive
        // pictures need that folder in place, so setUp waits for it.
        await(() -> ChatManager.getInstance().getTranslationCache().thumbnailReceiveDir != null);
    }

    /** The XMPP server stand-in, for the test that needs a server between users. */
    private XmppStandInServer xmpp;

    @After
    public void tearDown() throws Exception {
        // Only the block test sets xmpp; for every other test it stays null and nothing is
        // stopped.
        if (xmpp != null) {
            xmpp.stop();
        }
        // uploads is non-null only after serveUploads. interrupt ends the blocking take in the
        // upload thread, and stop(0) closes the HTTP server without a grace delay.
        if (uploads != null) {
            uploadService.interrupt();
            uploads.stop(0);
        }
        server.stop();
        System.clearProperty(CCApi.BASE_URI_PROPERTY);
        TranslateSetting.instance = null;
    }

    /** The chat with the peer; its floating hearts are stopped, as they animate without end on the test clock. */
    private static ChatRoomMessageFragment chat() throws Exception {
        // openChat builds and fully sets up a MiMessageChatActivity for the jid. Its chat fragment
        // has no adapter until it loads, so the code waits for one.
        ChatRoomMessageFragment chat = (ChatRoomMessageFragment) openChat(PEER).chatFragment;
        await(() -> chat.adapter != null);
        // Without this, idling the looper in later steps would never finish.
        chat.binding.floatPanel.setEnableFloat(false);
        return chat;
    }

    /**
     * Stores a User row for PEER with empty metadata, then opens the chat. Tests that already
     * stored the row or reopen a chat call chat() alone.
     */
    private static ChatRoomMessageFragment chatWithPeer() throws Exception {
        storedUser(PEER);
        return chat();
    }

    @Test
    public void theCallButtonCallsAFriend() throws Exception {
        // A friend's call button goes straight to a call. ChatJobsTest shows that a stranger's
        // call button opens FriendCallDialog instead.
        UIHelper.addFriend(PEER);
        // Camera and microphone are granted through the application shadow before the screen
        // opens.
        shadowOf(MiApp.instance).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO);
        ChatRoomMessageFragment chat = chatWithPeer();

        chat.binding.userFooter.findViewById(R.id.video).performClick();

        // startedActivity skips any other activities the screen started, and returns null if none
        // of MiLiveActivity's class was started.
        android.content.Intent call = startedActivity(chat.getActivity(), MiLiveActivity.class);
        assertNotNull(call);
        assertEquals(PEER, call.getStringExtra("EXTRA_CONTACT"));
        assertEquals(ME, call.getStringExtra("EXTRA_ACCOUNT"));
    }

    @Test
    public void theHeadersReportItemOpensTheReport() throws Exception {
        ChatRoomMessageFragment chat = chatWithPeer();

        // The header button with id report opens a popup menu. Its item with the same id, in the
        // popup's content view, opens the report.
        chat.binding.chatHeader.findViewById(R.id.report).performClick();
        PopupWindow menu = shadowOf(MiApp.instance).getLatestPopupWindow();
        menu.getContentView().findViewById(R.id.report).performClick();
        // The report is a dialog fragment, so the main looper is idled to run its transaction
        // before the tag lookup.
        shadowOf(Looper.getMainLooper()).idle();

        ReportDialog report = (ReportDialog) chat.getActivity().getSupportFragmentManager().findFragmentByTag("ReportFragment");
        assertNotNull(report);
        assertEquals(PEER, report.getArguments().getString("target_jid"));
        assertEquals("chatroom", report.getArguments().getString("source"));
    }

    @Test
    public void theHeadersBlockItemBlocksThePeerWhoseMessagesNoLongerArrive() throws Exception {
        // Setting xmpp here is what makes tearDown stop this server.
        xmpp = new XmppStandInServer();
        // The services a sign-in names: a message from a new user is told apart from theirs.
        ServiceConfig.instance.bundle.putString("xmpp_help_service", "help.127.0.0.1");
        ServiceConfig.instance.bundle.putString("xmpp_pay_help_service", "payhelp.127.0.0.1");
        // For this test the app signs in as u1 on this server, so its own jid is u1 on the
        // loopback domain, not the ME constant.
        xmpp.signIn("u1");
        // Two real Smack clients, u2 (the peer to block) and u3 (an unblocked user). Their inbound
        // queues are not read.
        XMPPTCPConnection peer = XmppStandInHelper.peer(xmpp, "u2", new LinkedBlockingQueue<>());
        XMPPTCPConnection other = XmppStandInHelper.peer(xmpp, "u3", new LinkedBlockingQueue<>());
        // Same steps as chatWithPeer(), but for u2's jid on this server.
        storedUser("u2@127.0.0.1");
        ChatRoomMessageFragment chat = (ChatRoomMessageFragment) openChat("u2@127.0.0.1").chatFragment;
        await(() -> chat.adapter != null);
        chat.binding.floatPanel.setEnableFloat(false);

        chat.binding.chatHeader.findViewById(R.id.report).performClick();
        // The header's report button opens the popup, and its block item opens a confirm dialog,
        // which the next line confirms.
        shadowOf(MiApp.instance).getLatestPopupWindow().getContentView().findViewById(R.id.block).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.view_confirm).performClick();
        // Blocking goes to the server, so the test waits until the server has recorded u2 as
        // blocked before u2 writes.
        await(() -> xmpp.blocked.contains("u2@127.0.0.1"));

        org.jivesoftware.smack.chat2.ChatManager.getInstanceFor(peer).chatWith(JidCreate.entityBareFrom("u1@127.0.0.1"))
                .send("are you there");
        // Answered once the server has taken the message before it; then another user writes.
        ServiceDiscoveryManager.getInstanceFor(peer).discoverInfo(JidCreate.domainBareFrom("127.0.0.1"));
        // u3's message is sent only after u2's disco query has been answered, so the server has
        // already handled u2's message.
        org.jivesoftware.smack.chat2.ChatManager.getInstanceFor(other).chatWith(JidCreate.entityBareFrom("u1@127.0.0.1"))
                .send("hello");
        // Once u3's message is stored, u2's earlier one would have been stored too if the server
        // had passed it on.
        await(() -> storedMessages("u3@127.0.0.1") == 1);
        peer.disconnect();
        other.disconnect();
        // Expected result: one stored message from u3 and none from the blocked u2.
        assertEquals(1, storedMessages("u3@127.0.0.1"));
        assertEquals(0, storedMessages("u2@127.0.0.1"));
    }

    /**
     * Filled only by the upload thread from serveUploads. Tests poll it with a timeout.
     */
    private final BlockingQueue<org.jivesoftware.smack.packet.Message> sentMessages = new LinkedBlockingQueue<>();
    private HttpServer uploads;
    private java.lang.Thread uploadService;

    /** The upload service's side: each upload slot gets a local address that takes the file; messages are kept. */
    private String serveUploads() throws Exception {
        // Binds the loopback interface on a free port. A backlog of 0 takes the system default.
        uploads = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        uploads.createContext("/", exchange -> {
            // The request body is read to the end before replying. The 201 status with a length of
            // -1 sends no response body.
            exchange.getRequestBody().readAllBytes();
            exchange.sendResponseHeaders(201, -1);
            exchange.close();
        });
        uploads.start();
        // The put and get URLs handed out in slot replies both start with this base, so tests
        // compare message URLs against it.
        String base = "http://127.0.0.1:" + uploads.getAddress().getPort() + "/";
        // The thread drains every stanza the app sends. A SlotRequest gets a matching result iq,
        // an outgoing Message is queued in sentMessages, and anything else is dropped.
        uploadService = new java.lang.Thread(() -> {
            try {
                while (true) {
                    // take blocks until the app sends something. The interrupt from tearDown
                    // throws here and the empty catch ends the thread.
                    Stanza stanza = connection.sent.take();
                    if (stanza instanceof SlotRequest) {
                        SlotRequest slot = (SlotRequest) stanza;
                        // The reply reuses the request's stanza id and answers from the slot's
                        // target, so Smack matches it to the pending request. Both URLs end in the
                        // requested file name, under put/ and get/.
                        connection.receive("<iq type='result' id='" + slot.getStanzaId() + "' from='" + slot.getTo()
                                + "' to='" + ME + "/android'><slot xmlns='urn:xmpp:http:upload'><put>" + base + "put/"
                                + slot.getFilename() + "</put><get>" + base + "get/" + slot.getFilename() + "</get></slot></iq>");
                    } else if (stanza instanceof org.jivesoftware.smack.packet.Message) {
                        sentMessages.add((org.jivesoftware.smack.packet.Message) stanza);
                    }
                }
            } catch (Exception stopped) {
            }
        });
        uploadService.start();
        return base;
    }

    /**
     * Returns the text of the first child with the given name inside the message's Extras element.
     * If the element or child is absent, a NullPointerException fails the test.
     */
    private static String extra(org.jivesoftware.smack.packet.Message stanza, String name) {
        StandardExtensionElement extras = (StandardExtensionElement) stanza.getExtension(XMPPDefines.Extras,
                XMPPDefines.MessageNamespace);
        return extras.getFirstElement(name).getText();
    }

    @Test
    public void aPickedPictureIsUploadedAndSent() throws Exception {
        String base = serveUploads();
        // A 40 by 30 PNG in a fresh temporary folder serves as the picked picture.
        File picture = new File(Files.createTempDirectory("pick").toFile(), "photo.png");
        ImageIO.write(new BufferedImage(40, 30, BufferedImage.TYPE_INT_RGB), "png", picture);
        shadowOf(MiApp.instance).grantPermissions(PermissionConstants.picturePermissions);
        ChatRoomMessageFragment chat = chatWithPeer();

        chat.binding.userFooter.findViewById(R.id.picture).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The picture button starts an activity for a result. The test checks it is a pick and
        // answers it as the picker would.
        ShadowActivity.IntentForResult pick = shadowOf(chat.getActivity()).getNextStartedActivityForResult();
        assertEquals(android.content.Intent.ACTION_PICK, pick.intent.getAction());
        // The result carries a file Uri to the PNG, and from it the app uploads the file and sends
        // the message.
        shadowOf(chat.getActivity()).receiveResult(pick.intent, android.app.Activity.RESULT_OK,
                new android.content.Intent().setData(Uri.fromFile(picture)));

        // Waits at most 10 seconds; null on timeout fails the next assert.
        org.jivesoftware.smack.packet.Message stanza = sentMessages.poll(10, TimeUnit.SECONDS);
        assertNotNull(stanza);
        assertEquals(PEER, stanza.getTo().toString());
        // The picture message is sent with type "2", and its image-url is the get URL from the
        // slot reply.
        assertEquals("2", extra(stanza, XMPPDefines.Type));
        assertTrue(extra(stanza, "image-url").startsWith(base + "get/"));

        // a tap on the sent picture opens the file it sent in the viewer
        await(() -> pictureRow(chat) != null);
        ((BindingViewHolder<SendStateBinding>) pictureRow(chat)).binding.statusIcon.performClick();
        // The sent row's status icon opens MiDisplayPictureActivity. Its url extra must be a local
        // file path, and the failure message prints that path.
        android.content.Intent viewer = startedActivity(chat.getActivity(), MiDisplayPictureActivity.class);
        assertTrue(String.valueOf(viewer.getStringExtra("url")), new File(viewer.getStringExtra("url")).isFile());
    }

    @Test
    public void aHeldDownVoiceIsRecordedUploadedAndSent() throws Exception {
        String base = serveUploads();
        // A balance of 10 gems. The no-coins test below shows that without gems the voice button
        // opens a recharge dialog instead of the talk area.
        VCProto.AccountInfo account = new VCProto.AccountInfo();
        account.userAccount = new VCProto.UserAccount();
        account.userAccount.gemsBalance = 10;
        SessionManager.getInstance().updateAccountInfo(account);
        shadowOf(MiApp.instance).grantPermissions(PermissionConstants.voicePermissions);
        ChatRoomMessageFragment chat = chatWithPeer();
        // The talk area stays hidden until the voice button is pressed.
        View talk = chat.binding.userFooter.findViewById(R.id.talk);
        assertEquals(View.GONE, talk.getVisibility());
        chat.binding.userFooter.findViewById(R.id.voice).performClick();
        assertEquals(View.VISIBLE, talk.getVisibility());

        // A down event on the talk area starts recording: down time 0, at (10, 10).
        talk.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 10, 0));
        // A few bytes are written at the media sender's file path so the upload has a file to
        // send. The folder is created first in case it does not exist yet.
        File recorded = new File(ChatManager.getInstance().getMediaSender().filePath);
        recorded.getParentFile().mkdirs();
        Files.write(recorded.toPath(), new byte[]{'#', '!', 'A', 'M', 'R', '\n'});
        // held past the one second a voice message needs, on the recorder's clock
        long started = ChatManager.getInstance().getMediaSender().startTime;
        await(() -> System.currentTimeMillis() - started > 1000);
        // The up event's own time of 1100 ms is nominal; the real check was the wait above against
        // the sender's startTime.
        talk.dispatchTouchEvent(MotionEvent.obtain(0, 1100, MotionEvent.ACTION_UP, 10, 10, 0));

        org.jivesoftware.smack.packet.Message stanza = sentMessages.poll(10, TimeUnit.SECONDS);
        assertNotNull(stanza);
        assertEquals("3", extra(stanza, XMPPDefines.Type));
        // The slot is requested with the recorded file's name, so audio-url is the base's get/
        // path plus that name. audio-length must exceed the 1000 ms minimum.
        assertEquals(base + "get/" + recorded.getName(), extra(stanza, "audio-url"));
        assertTrue(Long.parseLong(extra(stanza, "audio-length")) > 1000);
    }

    @Test
    public void withoutCoinsTheVoiceButtonOffersARechargeInsteadOfTheTalkArea() throws Exception {
        // The account has no gemsBalance set, so its balance stays at the field's default of zero.
        VCProto.AccountInfo account = new VCProto.AccountInfo();
        account.userAccount = new VCProto.UserAccount();
        SessionManager.getInstance().updateAccountInfo(account);
        shadowOf(MiApp.instance).grantPermissions(PermissionConstants.voicePermissions);
        ChatRoomMessageFragment chat = chatWithPeer();

        chat.binding.userFooter.findViewById(R.id.voice).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        // The talk area stays hidden, and a RechargeDialogFragment is found under its class name
        // as tag.
        assertEquals(View.GONE, chat.binding.userFooter.findViewById(R.id.talk).getVisibility());
        assertNotNull(chat.getActivity().getSupportFragmentManager().findFragmentByTag(RechargeDialogFragment.class.getName()));
    }

    /**
     * Depth-first search for the first child of the first RecyclerView that has children. It
     * returns null until the sticker grid is populated, so an await can poll it.
     */
    private static View firstSticker(View view) {
        if (view instanceof RecyclerView && ((RecyclerView) view).getChildCount() > 0) {
            return ((RecyclerView) view).getChildAt(0);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = firstSticker(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Test
    public void aTappedStickerIsSent() throws Exception {
        ChatRoomMessageFragment chat = chatWithPeer();
        chat.binding.userFooter.findViewById(R.id.sticker).performClick();
        // The sticker panel loads its grid later, so the test waits for a first sticker view.
        await(() -> firstSticker(chat.binding.emojisView) != null);

        firstSticker(chat.binding.emojisView).performClick();

        // connection.next returns the next Message the app sends. No upload thread runs here, so
        // it reads the connection directly.
        org.jivesoftware.smack.packet.Message stanza = connection.next(org.jivesoftware.smack.packet.Message.class);
        assertEquals(PEER, stanza.getTo().toString());
        StandardExtensionElement extras = (StandardExtensionElement) stanza.getExtension(XMPPDefines.Extras,
                XMPPDefines.MessageNamespace);
        // A sticker message is type "6" and carries a non-empty sticker-url.
        assertEquals("6", extras.getFirstElement(XMPPDefines.Type).getText());
        assertFalse(extras.getFirstElement("sticker-url").getText().isEmpty());

        // a free sticker is sent straight through the chat
        chat.binding.emojisView.setEmojisPrice(0);
        // The same first sticker is tapped again after the price is set to 0, and a second message
        // goes to PEER.
        firstSticker(chat.binding.emojisView).performClick();
        assertEquals(PEER, connection.next(org.jivesoftware.smack.packet.Message.class).getTo().toString());
        // the test ends once the chat lists both as sent, so no update of its list comes after it
        await(() -> chat.adapter.items.stream().filter(item -> item instanceof MessageItem
                && ((MessageItem) item).type == MessageType.SentSticker
                && ((MessageItem) item).status == MessageStatus.SendSuccess)
                .count() == 2);
    }

    @Test
    public void aTapOnTheListClosesTheGiftPanel() throws Exception {
        ChatRoomMessageFragment chat = chatWithPeer();
        chat.binding.userFooter.findViewById(R.id.gift).performClick();
        assertEquals(View.VISIBLE, chat.binding.giftsView.getVisibility());

        // A single down event on the message list, at (10, 10), closes the open gift panel.
        chat.binding.messageList.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 10, 0));

        // The panel turns INVISIBLE, not GONE, and the same touch does not start a voice
        // recording.
        assertEquals(View.INVISIBLE, chat.binding.giftsView.getVisibility());
        assertFalse(chat.voiceController.isRecording);
    }

    /**
     * Returns the first TranslatableMediaMessage in the chat's items, or null while none is
     * listed.
     */
    private static TranslatableMediaMessage gift(ChatRoomMessageFragment chat) {
        for (Object item : chat.adapter.items) {
            if (item instanceof TranslatableMediaMessage) {
                return (TranslatableMediaMessage) item;
            }
        }
        return null;
    }

    @Test
    public void aSentGiftIsListedWithItsPriceAndStaysInTheChat() throws Exception {
        ChatRoomMessageFragment chat = chatWithPeer();
        // A rose prop priced at 10 gems is handed straight to handleItem, without going through
        // the gift panel.
        PropItem rose = new PropItem();
        rose.prop = new VCProto.VPBProp();
        rose.prop.id = "rose";
        rose.prop.gemsPrice = 10;
        rose.prop.obtainMethod = 1;

        chat.handleItem(rose);

        org.jivesoftware.smack.packet.Message stanza = connection.next(org.jivesoftware.smack.packet.Message.class);
        // A gift is sent as type "13", and gift-price carries the prop's gemsPrice of 10.
        assertEquals("13", extra(stanza, XMPPDefines.Type));
        assertEquals("10", extra(stanza, "gift-price"));
        await(() -> gift(chat) != null);
        // The listed gift is a SentGift already marked as translated.
        assertEquals(MessageType.SentGift, gift(chat).type);
        assertTrue(gift(chat).isTranslated);

        // opened again, the chat lists what it stored
        ChatRoomMessageFragment again = chat();
        // A second chat screen is built, so the gift it lists comes from storage, with the prop id
        // "rose" as its url.
        await(() -> gift(again) != null);
        assertEquals("rose", gift(again).url);
    }

    @Test
    public void withTranslateOnThePeersTextIsTranslated() throws Exception {
        ChatRoomMessageFragment chat = chatWithPeer();
        // The toggle button turns translation on before the peer's message arrives.
        chat.binding.userFooter.findViewById(R.id.toggle_btn).performClick();

        // The peer's text arrives as both body and extras text, with type 0.
        connection.receive("<message xmlns='jabber:client' from='" + PEER + "/phone' to='" + ME + "/android' type='chat' "
                + "id='t-1'><body>hola</body><extras xmlns='vshow:message'><type>0</type><text>hola</text></extras></message>");

        // Listing and translating happen separately, so the test waits for both on the "hola"
        // item.
        await(() -> received(chat, "hola") != null && received(chat, "hola").translatedText != null);
        BaseTranslatableMessage message = received(chat, "hola");
        assertNotNull(message);
        // Only the ending "] hola" is checked, and a failure prints the whole translation.
        assertTrue(message.translatedText, message.translatedText.endsWith("] hola"));
        // The translation is also set on the message the item wraps, not only on the item.
        assertEquals(message.translatedText, message.getMessage().getTranslateText_sns());
    }

    /**
     * Returns the first translatable item whose text equals the given text exactly, or null.
     */
    private static BaseTranslatableMessage received(ChatRoomMessageFragment chat, String text) {
        for (Object item : chat.adapter.items) {
            if (item instanceof BaseTranslatableMessage && text.equals(((BaseTranslatableMessage) item).text)) {
                return (BaseTranslatableMessage) item;
            }
        }
        return null;
    }

    @Test
    public void aReceivedPaidPictureIsLockedAndUnlockedForCoinsAndOpened() throws Exception {
        storedUser(PEER);
        // Help and pay-help services are named as in ChatJobsTest's setup, which replaces the
        // empty bundle from this class's setUp.
        ServiceConfig.instance.bundle.putString("xmpp_help_service", "help.example.org");
        ServiceConfig.instance.bundle.putString("xmpp_pay_help_service", "payhelp.example.org");
        // The server holds 10 coins for ME. fetchAccountInfo loads them, and the test waits until
        // the app's balance reads 10 before the picture arrives.
        server.coins.put(ME, 10L);
        SessionManager.getInstance().fetchAccountInfo(null);
        await(() -> SessionManager.getInstance().getAccountInfo() != null
                && SessionManager.getInstance().getAccountInfo().userAccount.gemsBalance == 10);
        // the peer sends a picture for 5 coins (vip/money, as a paid picture is sent)
        connection.receive("<message xmlns='jabber:client' from='" + PEER + "/phone' to='" + ME + "/android' type='chat' "
                + "id='p-1'><body>http://127.0.0.1:1/p.jpg</body><extras xmlns='vshow:message'><type>2</type>"
                + "<vip>true</vip><money>5</money><thumbnail-url>http://127.0.0.1:1/blur.jpg</thumbnail-url></extras></message>");

        // The chat opens after the paid picture has arrived, so it lists the picture among its
        // loaded items.
        ChatRoomMessageFragment chat = chat();
        // pictureView returns a detached view while the row has no holder. That view has no click
        // listener, so the await keeps polling until the bound row has one.
        await(() -> picturePosition(chat) >= 0 && pictureView(chat).hasOnClickListeners());
        pictureView(chat).performClick();
        // The click opens UnlockMessageDialogFragment, and idling commits it before the lookup by
        // tag.
        shadowOf(Looper.getMainLooper()).idle();
        UnlockMessageDialogFragment unlock = (UnlockMessageDialogFragment) chat.getFragmentManager()
                .findFragmentByTag("UnlockMessageFragment");
        // The dialog's price is 5, the money value the message carried.
        assertEquals(5, unlock.unlockMessage.price);
        // Tapping the dialog's container pays for the picture.
        unlock.binding.container.performClick();

        // A one-element array lets the lambda store the intent it finds, because a lambda cannot
        // assign a local variable.
        android.content.Intent[] opened = new android.content.Intent[1];
        await(() -> (opened[0] = startedActivity(chat.getActivity(), MiDisplayPictureActivity.class)) != null);
        assertNotNull(opened[0]);
        // The server has recorded an unlock_private call.
        assertTrue(server.calls.contains("unlock_private"));
        // The message's need-pay flag clears after the unlock, so the test waits for it.
        PictureMessage picture = (PictureMessage) chat.adapter.items.get(picturePosition(chat));
        await(() -> !picture.getMessage().isNeedPay());
        assertFalse(picture.getMessage().isNeedPay());
        // 10 coins less the price of 5 leaves 5, both in the app's account info and on the server.
        assertEquals(5L, SessionManager.getInstance().getAccountInfo().userAccount.gemsBalance);
        assertEquals(5L, (long) server.coins.get(ME));
    }

    /**
     * Adapter position of the first PictureMessage, or -1 while there is none.
     */
    private static int picturePosition(ChatRoomMessageFragment chat) {
        for (int i = 0; i < chat.adapter.items.size(); i++) {
            if (chat.adapter.items.get(i) instanceof PictureMessage) {
                return i;
            }
        }
        return -1;
    }

    private static View pictureView(ChatRoomMessageFragment chat) {
        // The holder is null until that position is laid out; pictureView then returns a new
        // detached view rather than null.
        RecyclerView.ViewHolder holder = chat.binding.messageList.findViewHolderForAdapterPosition(picturePosition(chat));
        return holder == null ? new View(MiApp.instance) : holder.itemView.findViewById(R.id.receiver_picture);
    }
}
