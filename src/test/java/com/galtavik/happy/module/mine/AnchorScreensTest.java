/*
 * Drives a host's own screens in Robolectric against a local API server and a local XMPP server,
 * both started before each test with the host (role 2) signed in. Clicks on the me tab, the
 * profile editor and the video section are checked through the intent each one starts. The data
 * screens (work report, top fans, chat time) are checked against what the servers were made to
 * record first: a chat message, billed calls and a gift. forResult reads the next activity started
 * for a result and checks its request code. After each test, the help-service entry, both servers
 * and the base URI property are cleared.
 */
package com.galtavik.happy.module.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.hardware.Camera;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import app.anchor.mine.AnchorMeFragment;
import app.anchor.mine.PayoneerDialogFragment;
import app.billing.gems.SessionManager;
import app.chat2.ServiceConfig;
import app.config.AppConfig;
import app.databinding.ChatTimeBinding;
import app.databinding.MinePageBinding;
import app.databinding.ProfileEditBinding;
import app.databinding.ReportBinding;
import app.profile.edit.ProfileEditFragment;

import co.weldania.core.types.WorkReport;

import com.galtavik.happy.module.api.CCApi;
import com.galtavik.happy.module.camera.MiCameraActivity;
import com.galtavik.happy.module.api.protocol.nano.VCProto;
import com.galtavik.happy.module.home.HomeActivity;
import com.galtavik.happy.module.jaltevia.MiJalteViaUserActivity;
import com.galtavik.happy.module.mine.edit.MiSelectCitiesActivity;
import com.galtavik.happy.module.mine.edit.MiSelectCountryActivity;
import com.galtavik.happy.module.mine.edit.MiTextEditActivity;
import com.galtavik.happy.module.mine.edit.MiUserEditActivity;
import com.galtavik.happy.support.mvvm.utility.TextHelper;
import com.live.veegopro.chat.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.Map;

import java.util.concurrent.LinkedBlockingQueue;

import org.jivesoftware.smack.chat2.ChatManager;
import org.jivesoftware.smack.packet.Message;
import org.jivesoftware.smack.packet.StandardExtensionElement;
import org.jivesoftware.smack.tcp.XMPPTCPConnection;
import org.jivesoftware.smackx.ping.PingManager;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.jxmpp.jid.impl.JidCreate;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowDialog;

import standin.api.ApiStandInServer;
import standin.xmpp.XmppStandInHelper;
import standin.xmpp.XmppStandInServer;

/**
 * A host's screens: her me tab reaches her tools and asks for the Payoneer page, her profile editor's rows open their
 * editors and its video sections the camera, her work report shows what the server counted, her top fans are those
 * who spent the most on her, and the chat times are those of the billed calls.
 */
@RunWith(RobolectricTestRunner.class)
public class AnchorScreensTest {
    /**
     * Serves the API calls; it also bills calls and holds each user's coin balance.
     */
    private ApiStandInServer api;
    /**
     * The XMPP server the host and the test peers sign in to; received holds what it was sent.
     */
    private XmppStandInServer xmpp;

    @Before
    public void signInAsHost() throws Exception {
        // Built with 0 and asked for its base URI afterwards, which the API client then uses.
        api = new ApiStandInServer(0);
        api.start();
        System.setProperty(CCApi.BASE_URI_PROPERTY, api.baseUri());
        xmpp = new XmppStandInServer();
        // The help service address goes into the service config before the host signs in.
        ServiceConfig.instance.bundle.putString("xmpp_help_service", "help.127.0.0.1");
        xmpp.signIn("anchor_h1");
        VCProto.UserInfo host = new VCProto.UserInfo();
        host.jid = "anchor_h1@127.0.0.1";
        host.vcToken = "token";
        host.role = 2;
        SessionManager.getInstance().updateUserInfo(host);
        // Registers the host's jid with its token on the API server.
        api.users.put(host.jid, host.vcToken);
        AppConfig.getInstance().saveBoolean("agreed_to_terms_of_service", true);
        AppConfig.getInstance().saveBoolean("permission_prompt", true);
        // Match and discover are switched off for the host.
        AppConfig.getInstance().saveBoolean("enable_match", false);
        AppConfig.getInstance().saveBoolean("enable_discover", false);
    }

    @After
    public void signOut() throws Exception {
        ServiceConfig.instance.bundle.remove("xmpp_help_service");
        xmpp.stop();
        api.stop();
        System.clearProperty(CCApi.BASE_URI_PROPERTY);
    }

    /**
     * Takes the next activity started for a result and checks its request code, so each row is
     * tied to the code its result will come back under.
     */
    private static Intent forResult(Activity screen, int requestCode) {
        ShadowActivity.IntentForResult request = shadowOf(screen).getNextStartedActivityForResult();
        assertEquals(requestCode, request.requestCode);
        return request.intent;
    }

    @Test
    public void meTabReachesTheHostsToolsAndPayoutShowsThePayoneerDialog() throws InterruptedException {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        // Selecting the me item puts the host's me fragment under its class-name tag.
        home.binding.bottomNavigation.setSelectedItemId(R.id.menu_item_me);
        String tag = AnchorMeFragment.class.getName();
        XmppStandInHelper.await(() -> home.getSupportFragmentManager().findFragmentByTag(tag) != null);
        AnchorMeFragment me = (AnchorMeFragment) home.getSupportFragmentManager().findFragmentByTag(tag);
        // Clicks come only after the profile has loaded.
        XmppStandInHelper.await(() -> me.profile != null);
        // Drains the activities Home started on its own, so the next intent read is the one a
        // click starts.
        while (shadowOf(home).getNextStartedActivity() != null) {
            // drop what home opened on its own
        }
        MinePageBinding page = (MinePageBinding) me.binding;
        assertEquals(View.VISIBLE, page.tipItem.getVisibility());
        assertEquals(View.VISIBLE, page.emojiItem.getVisibility());
        // Insertion order keeps the clicks in the listed order, and each started activity is read
        // right after the click that opened it.
        Map<View, Class<?>> tools = new LinkedHashMap<>();
        tools.put(page.getRoot().findViewById(R.id.siv), MiWorkReportActivity.class);
        tools.put(page.getRoot().findViewById(R.id.goddess_mi_title), MiIncomeActivity.class);
        tools.put(page.contentFrame, GoddessVideoChatPriceSettingActivity.class);
        tools.put(page.tipItem, MiChatTimeActivity.class);
        tools.put(page.emojiItem, MiJalteViaUserActivity.class);
        tools.put(page.topFans, MiTopFansActivity.class);
        for (Map.Entry<View, Class<?>> tool : tools.entrySet()) {
            tool.getKey().performClick();
            assertEquals(tool.getValue().getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        }

        // The name row asks the server for bind_payoneer and shows the dialog, not yet connected.
        page.nameText.performClick();
        XmppStandInHelper.await(() -> me.getChildFragmentManager().findFragmentByTag("PayoneerDialogFragment") != null);
        assertTrue(api.calls.contains("bind_payoneer"));
        PayoneerDialogFragment register = (PayoneerDialogFragment) me.getChildFragmentManager().findFragmentByTag("PayoneerDialogFragment");
        assertFalse(register.connected);
        register.dismissAllowingStateLoss();

        // the Payoneer page reports a connected account to home, which hands it to the me tab
        home.onActivityResult(AnchorMeFragment.REQUEST_PAYONEER, Activity.RESULT_OK, new Intent().putExtra("result", true));
        // Drains the looper so the result reaches the me tab and its dialog is shown again.
        shadowOf(Looper.getMainLooper()).idle();
        PayoneerDialogFragment connected = (PayoneerDialogFragment) me.getChildFragmentManager().findFragmentByTag("PayoneerDialogFragment");
        assertTrue(connected.connected);
    }

    @Test
    public void profileRowsOpenTheirEditorsAndTheCityRowPicksCitiesOfHerCountry() throws InterruptedException {
        MiUserEditActivity edit = Robolectric.buildActivity(MiUserEditActivity.class).setup().get();
        ProfileEditFragment fragment = (ProfileEditFragment) edit.currentFragment;
        XmppStandInHelper.await(() -> fragment.vCard != null);
        ProfileEditBinding rows = fragment.binding;

        // Location opens the country picker under code 1, and nickname opens the text editor under
        // code 3.
        rows.locationItem.performClick();
        assertEquals(MiSelectCountryActivity.class.getName(), forResult(edit, 1).getComponent().getClassName());
        rows.nicknameItem.performClick();
        assertEquals(MiTextEditActivity.class.getName(), forResult(edit, 3).getComponent().getClassName());
        // The job row opens a dialog; its female option sets gender 2 and shows the female text on
        // the row.
        rows.jobItem.performClick();
        ArrayList<View> female = new ArrayList<>();
        ShadowDialog.getLatestDialog().getWindow().getDecorView()
                .findViewsWithText(female, edit.getString(R.string.female), View.FIND_VIEWS_WITH_TEXT);
        female.get(0).performClick();
        assertEquals(2, fragment.profile.getGender());
        assertEquals(edit.getString(R.string.female), rows.jobItem.getRightTextView().getText().toString());

        // ll_2 is clicked first, then fl_cities opens the city picker under code 6, with country
        // set to the country code, an underscore and the country name.
        rows.genderGroup.findViewById(R.id.ll_2).performClick();
        rows.genderGroup.findViewById(R.id.fl_cities).performClick();
        Intent cities = forResult(edit, 6);
        assertEquals(MiSelectCitiesActivity.class.getName(), cities.getComponent().getClassName());
        assertEquals(fragment.profile.getCountryCode() + "_" + fragment.countryName, cities.getStringExtra("country"));
        // The picker's result is a JSON array, here ["Boston"], which becomes the group's city
        // list.
        shadowOf(edit).receiveResult(cities, Activity.RESULT_OK, new Intent().putExtra("cities", "[\"Boston\"]"));
        assertEquals(Arrays.asList("Boston"), rows.genderGroup.getCities());
    }

    @Test
    public void videoSectionOpensTheCameraWhosePhotoTheEditorUploads() throws Exception {
        // Registers a back and a front camera with the camera shadow before the editor is built.
        for (int facing : new int[]{Camera.CameraInfo.CAMERA_FACING_BACK, Camera.CameraInfo.CAMERA_FACING_FRONT}) {
            Camera.CameraInfo info = new Camera.CameraInfo();
            info.facing = facing;
            ShadowCamera.addCameraInfo(facing, info);
        }
        MiUserEditActivity edit = Robolectric.buildActivity(MiUserEditActivity.class).setup().get();
        ProfileEditFragment fragment = (ProfileEditFragment) edit.currentFragment;
        XmppStandInHelper.await(() -> fragment.vCard != null);
        ProfileEditBinding rows = fragment.binding;
        assertEquals(View.VISIBLE, rows.publicVideoView.getVisibility());
        assertEquals(View.VISIBLE, rows.videoView.getVisibility());

        // the section's add entry offers the camera, which takes a photo and hands it back
        ((ViewGroup) rows.publicVideoView.findViewById(R.id.fbl)).getChildAt(0).performClick();
        ArrayList<View> record = new ArrayList<>();
        ShadowDialog.getLatestDialog().getWindow().getDecorView()
                .findViewsWithText(record, edit.getResources().getStringArray(R.array.video_selections)[0], View.FIND_VIEWS_WITH_TEXT);
        record.get(0).performClick();
        Intent shoot = forResult(edit, 19);
        // The camera is built from the editor's own intent, handed a 40 by 60 bitmap as its photo,
        // and its result goes back to the editor.
        ActivityController<MiCameraActivity> camera = Robolectric.buildActivity(MiCameraActivity.class, shoot).setup();
        camera.get().onBitmapReady(Bitmap.createBitmap(40, 60, Bitmap.Config.ARGB_8888));
        camera.get().onActivityResult(1, Activity.RESULT_OK, null);
        shadowOf(edit).receiveResult(shoot, Activity.RESULT_OK, shadowOf(camera.get()).getResultIntent());
        // Tears the camera down once its result has been handed over.
        camera.pause().stop().destroy();

        // The editor's upload is seen as an http:upload request for a .jpg file.
        XmppStandInHelper.await(() -> xmpp.received.stream().anyMatch(e -> e.contains("urn:xmpp:http:upload") && e.contains(".jpg")));
        assertTrue(xmpp.received.stream().anyMatch(e -> e.contains("urn:xmpp:http:upload") && e.contains(".jpg")));
    }

    @Test
    public void workReportShowsTodaysChatsFromTheServer() throws Exception {
        // A second user sends the host one chat message before the report opens.
        XMPPTCPConnection user = XmppStandInHelper.peer(xmpp, "u2", new LinkedBlockingQueue<>());
        ChatManager.getInstanceFor(user).chatWith(JidCreate.entityBareFrom("anchor_h1@127.0.0.1")).send("hi");
        // answered once the server has taken the message before it
        PingManager.getInstanceFor(user).pingMyServer();
        user.disconnect();

        MiWorkReportActivity report = Robolectric.buildActivity(MiWorkReportActivity.class).setup().get();
        XmppStandInHelper.await(() -> report.pagerAdapter != null);

        // Page 0 is today's report: item 2, "Chat messages", counts 1 and item 0 counts 0.
        WorkReport today = (WorkReport) report.pagerAdapter.items.get(0);
        assertEquals("Chat messages", today.items.get(2).name);
        assertEquals("1", today.items.get(2).value);
        assertEquals("0", today.items.get(0).value);
        // the day cards above the report name their days
        RecyclerView days = report.binding.listView;
        // Measures and lays out the list so that it creates child views; without this getChildAt
        // finds none.
        days.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY));
        days.layout(0, 0, 1080, 400);
        View card = days.getChildAt(0);
        // The card's adapter position picks its day, whose formatted time and week the card must
        // show.
        WorkReport day = (WorkReport) report.pagerAdapter.items.get(days.getChildAdapterPosition(card));
        ReportBinding cardBinding = DataBindingUtil.getBinding(card);
        assertFalse(cardBinding.leftText.getText().toString().isEmpty());
        assertEquals(TextHelper.formatWorkReportIndexTime(day), cardBinding.leftText.getText().toString());
        assertEquals(TextHelper.formatWorkReportIndexWeek(day), cardBinding.rightText.getText().toString());
    }

    /** Top fans lists the users by the coins they spent on her in billed calls and gifts; a row opens the fan. */
    @Test
    public void topFansRankTheUsersByTheCoinsTheySpentOnTheHostAndARowOpensTheFan() throws Exception {
        // Links the two servers so the XMPP server can bill the gift it passes on.
        xmpp.api = api;
        // Each fan starts with 1000 coins before billCall is run for both.
        api.coins.put("u8@127.0.0.1", 1000L);
        api.coins.put("u9@127.0.0.1", 1000L);
        api.billCall("u8@127.0.0.1", "anchor_h1@127.0.0.1", 1, 60);
        api.billCall("u9@127.0.0.1", "anchor_h1@127.0.0.1", 2, 60);
        // u8 also sends her a crown (200 coins), which the server bills as it passes it on
        XMPPTCPConnection fan = XmppStandInHelper.peer(xmpp, "u8", new LinkedBlockingQueue<>());
        Message gift = new Message(JidCreate.entityBareFrom("anchor_h1@127.0.0.1"), Message.Type.chat);
        gift.addExtension(StandardExtensionElement.builder("extras", "vshow:message").addElement("type", "13")
                .addElement("gift-id", "crown").build());
        fan.sendStanza(gift);
        // u8's balance goes from 1000 to 740: 60 for the billed call plus the crown's 200, which
        // puts u8 above u9 in the list.
        XmppStandInHelper.await(() -> api.coins.get("u8@127.0.0.1") == 740L);
        fan.disconnect();

        MiTopFansActivity fans = Robolectric.buildActivity(MiTopFansActivity.class).setup().get();
        XmppStandInHelper.await(() -> fans.binding.recyclerView.getAdapter().data.size() == 2);
        // Rows are fetched through ProfileJobsTest.row, and a click must open the detail screen
        // with the fan's jid.
        View first = ProfileJobsTest.row(fans.binding.recyclerView, 0);
        assertEquals("u8", ((TextView) first.findViewById(R.id.tv_name)).getText().toString());
        assertEquals("u9", ((TextView) ProfileJobsTest.row(fans.binding.recyclerView, 1).findViewById(R.id.tv_name))
                .getText().toString());
        first.performClick();
        assertEquals("u8@127.0.0.1", ProfileJobsTest.started(fans, MiUserDetailActivity.class).getStringExtra("jid"));
    }

    @Test
    public void chatTimeShowsTheMinutesOfTheCallsBilledToTheHost() throws InterruptedException {
        api.coins.put("u9@127.0.0.1", 1000L);
        // A single call billed now with 12 shows 12 in daily, weekly, monthly and total alike,
        // since every period includes it.
        api.billCall("u9@127.0.0.1", "anchor_h1@127.0.0.1", 12, 60);
        MiChatTimeActivity chatTime = Robolectric.buildActivity(MiChatTimeActivity.class).setup().get();
        ChatTimeBinding binding = (ChatTimeBinding) chatTime.binding;
        // Waits on the total, which is filled in once the server's answer arrives.
        XmppStandInHelper.await(() -> binding.totalTime.getRightTextView().getText().toString().equals("12"));

        assertEquals("12", binding.dailyTime.getRightTextView().getText().toString());
        assertEquals("12", binding.weeklyTime.getRightTextView().getText().toString());
        assertEquals("12", binding.monthlyTime.getRightTextView().getText().toString());
        assertEquals("12", binding.totalTime.getRightTextView().getText().toString());
    }
}
