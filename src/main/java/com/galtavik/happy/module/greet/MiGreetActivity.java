/*
 * Shows greeting entries in a three-column grid, first built from the response passed in the
 * intent. Choosing a language in the dialog reloads the entries from the server. Tapping say-hi
 * sends the greetings in the background, opens the home screen with a forwarded bundle and closes.
 * Each item wraps a host entry with the message id and content. Server results replace the list
 * only when they succeed and are non-empty.
 */
package com.galtavik.happy.module.greet;

import android.text.TextUtils;

import androidx.recyclerview.widget.GridLayoutManager;

import app.billing.gems.SessionManager;
import app.chat.model3.PresenceState;
import app.config.AppConfig;
import app.databinding.GreetActivityBinding;
import app.dialog2.SpacingDecoration;
import app.goddess.list.ListEntry;

import co.weldania.core.dao.User;

import com.live.veegopro.chat.R;
import com.trello.rxlifecycle2.android.ActivityEvent;
import com.galtavik.happy.MiApp;
import com.galtavik.happy.base.MiVideoChatActivity;
import com.galtavik.happy.module.api.ApiHelper;
import com.galtavik.happy.module.api.protocol.nano.VCProto;
import com.galtavik.happy.module.dialog.GreetLanguageDialog;
import com.galtavik.happy.module.home.HomeActivity;
import com.galtavik.happy.module.track.AnalyticsTracker;
import com.galtavik.happy.ui.widgets.adapter.MultiTypeAdapter;
import com.galtavik.happy.utility.ScreenUtils;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.Observable;
import io.reactivex.schedulers.Schedulers;

/**
 * 打招呼Activity
 */
public class MiGreetActivity extends MiVideoChatActivity<GreetActivityBinding> implements GreetLanguageDialog.Callback {
    private static String GREET_LIST_EXTRA = "greet_list";
    /**
     * Key of the bundle forwarded to HomeActivity when the user says hi.
     */
    static String PRE_BUNDLE_EXTRA = "pre_bundle";

    /**
     * Index of the last chosen language, used to preselect the dialog; it starts at 0.
     */
    int selectedLanguageIndex = 0;

    MultiTypeAdapter adapter;

    @Override
    public final void initViews() {
        // Setup runs once per adapter, so calling initViews again adds no second spacing
        // decoration.
        if(adapter == null) {
            adapter = new MultiTypeAdapter();
            adapter.register(GreetItem.class, new GreetItemViewBinder());
            binding.recyclerView.setLayoutManager(new GridLayoutManager(this, 3));
            int padding = ScreenUtils.dpToPx(MiApp.getInstance(), 4);
            binding.recyclerView.addItemDecoration(new SpacingDecoration(padding, padding));
            binding.recyclerView.setAdapter(adapter);
        }

        // The extra must hold a response, because buildGreetItems reads its msgToAnchor array
        // directly.
        adapter.setItems(buildGreetItems((VCProto.UserAutoGreetResponse) getIntent().getParcelableExtra(GREET_LIST_EXTRA)));

        binding.languageButton.setOnClickListener(v -> {
            GreetLanguageDialog dialog = GreetLanguageDialog.newInstance(MiGreetActivity.this);
            dialog.callback = MiGreetActivity.this;
            dialog.selectedIndex = selectedLanguageIndex;
            dialog.show(getSupportFragmentManager(), "GreetLanguageChoseDialog");
        });
        binding.sayHiButton.setOnClickListener(v -> {
            AnalyticsTracker.logEvent("event_user_say_hi_click");
            sendGreet();
            // A null intent forwards a null bundle instead of throwing.
            HomeActivity.start(this, getIntent()== null? null: getIntent().getBundleExtra(PRE_BUNDLE_EXTRA));
            finish();
        });
        AnalyticsTracker.logEvent("event_user_say_hi_show");
    }

    @Override
    public final void onLanguageChosen(String lang, String content, int index) {
        new StringBuilder("lang:").append(lang).append("  name:").append(content);
        selectedLanguageIndex = index;
        AnalyticsTracker.logEvent("event_choose_language_page", new String[][]{{"language", lang}});
        showProgress();
        GreetApiCallbacks.GreetApiCallback<VCProto.UserAutoGreetResponse> apiCallback = new GreetApiCallbacks.GreetApiCallback<VCProto.UserAutoGreetResponse>() {
            @Override
            public void onSuccess(VCProto.UserAutoGreetResponse data) {
                // The list is replaced only for status 1 with at least one entry and an existing
                // adapter; otherwise the current items stay. Every callback path dismisses the
                // progress dialog.
                if (data != null && data.status == 1 && data.msgToAnchor.length > 0 && adapter != null) {
                    adapter.setItems(buildGreetItems(data));
                }
                dismissProgress();
            }
            @Override
            public void onError(String msg) {
                dismissProgress();
            }

            @Override
            public void onEmpty() {
                dismissProgress();
            }
        };
        // Anchors, or a disabled config flag, take the onEmpty path, which only dismisses progress
        // and leaves the list unchanged.
        if (SessionManager.isCurrentUserAnchor()) {
            apiCallback.onEmpty();
            return;
        }
        if (!AppConfig.getInstance().getBoolean("need_show_greet_anchor_function")) {
            apiCallback.onEmpty();
            return;
        }
        // The request is bound to the DESTROY event, so it ends with the activity.
        ApiHelper.requestAutoGreetList(bindUntilEvent(ActivityEvent.DESTROY), lang, new GreetApiCallbacks.Adapter(
                apiCallback
        ));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    private void sendGreet() {
        if(adapter == null) return;
        // The items are filtered and consumed on the io scheduler. The subscription is not stored,
        // so the work goes on after finish.
        Observable.fromIterable((List<Object>) adapter.items)
                .filter(new GreetItemFilter())
                .subscribeOn(Schedulers.io())
                .subscribe(new GreetItemConsumer());
    }


    /**
     * Builds one GreetItem per msgToAnchor entry, in array order, with each host marked online and
     * its charms copied. An empty array gives an empty list.
     */
    private static List<Object> buildGreetItems(VCProto.UserAutoGreetResponse greetResponse) {
        List<Object> list = new ArrayList<>();
        for (int i = 0, length = greetResponse.msgToAnchor.length; i < length; i++) {
            ListEntry itemInfo = new ListEntry(PresenceState.online,
                    fromVCard(greetResponse.msgToAnchor[i].vcard, greetResponse.msgToAnchor[i].jid),
                    greetResponse.msgToAnchor[i].jid);
            itemInfo.charms = greetResponse.msgToAnchor[i].charms;
            list.add(new GreetItem(itemInfo, greetResponse.msgToAnchor[i].msgId, greetResponse.msgToAnchor[i].msgContent));
        }
        return list;
    }

    /** A host user with the jid and, when the card has them, its name and avatar. */
    private static User fromVCard(VCProto.VCard vcard, String jid) {
        User user = new User();
        // The jid is always set, so a null vcard still yields a user with an id.
        user.setEntityID(jid);
        if (vcard != null) {
            if (!TextUtils.isEmpty(vcard.nickName)) {
                user.setName(vcard.nickName);
            }
            if (!TextUtils.isEmpty(vcard.avatarUrl)) {
                user.setAvatarURL(vcard.avatarUrl);
            }
        }
        return user;
    }

    @Override
    public final int getLayoutId() {
        return R.layout.ap;
    }
}
