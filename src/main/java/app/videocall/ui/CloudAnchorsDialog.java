/*
 * Dialog that lists recommended anchors, given as jids in the "extra_cloud_anchors" argument, in a
 * horizontal RecyclerView. onCreateView builds one idle ListEntry per jid and dismisses at once if
 * there are none. Otherwise it waits until the layout has a width, so the card width can be
 * computed, before creating the adapter. Entries are then enriched through an Rx stream using
 * ChatItemMapper and ItemReplacer. Tapping a card logs an event, opens the live screen for that
 * jid and dismisses; the close button logs and dismisses.
 */
package app.videocall.ui;

import io.reactivex.Observable;
import android.os.Bundle;
import android.util.ArrayMap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;

import app.analytics.AnalyticsEvents;
import app.billing.gems.SessionManager;
import app.chat.model3.PresenceState;
import app.databinding.EmptyListBinding;
import app.dialog2.ItemClickListener;
import app.dialog2.SpacingDecoration;
import com.galtavik.happy.ui.widgets.adapter.BaseRecyclerAdapter;
import app.goddess.list.ListEntry;
import app.rx.functions.EmptyErrorConsumer;
import app.util2.AppUtils;
import app.main.core.module.util.ChatHelper;

import com.live.veegopro.chat.R;
import com.galtavik.happy.MiApp;
import com.galtavik.happy.module.api.protocol.nano.VCProto;
import com.galtavik.happy.module.live.MiLiveActivity;
import com.galtavik.happy.utility.UIHelper;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class CloudAnchorsDialog extends SafeDialogFragment implements View.OnClickListener {
    public static final String TAG = CloudAnchorsDialog.class.getSimpleName();
    public EmptyListBinding binding;
    public BaseRecyclerAdapter adapter;
    /**
     * Source string read from the arguments; its content picks the title text.
     */
    public String source;

    /**
     * Sends one analytics event with the source and target jid. It then opens the live screen with
     * the current user's jid, or an empty one if the session has no user info, and closes the
     * dialog. Null entries are ignored.
     */
    public ItemClickListener<ListEntry> itemClickListener = new ItemClickListener<ListEntry>() {
        @Override
        public void onItemClick(ListEntry userProfile) {
            if (userProfile != null) {
                String source = ChatHelper.getSourceFromBundle(getArguments());
                ArrayMap<String, String> params = (ArrayMap<String, String>) AnalyticsEvents.createCommonParams();
                params.put("source", source);
                params.put("target_jid", userProfile.jid);
                AnalyticsEvents.sendEvent("event_click_cloud_anchor", (Map<String, String>) params);

                FragmentActivity activity = getActivity();
                String targetJid = userProfile.jid;
                int defaultPosition = MiLiveActivity.DEFAULT_POSITION;
                VCProto.UserInfo userInfo = SessionManager.getInstance().getUserInfo();
                MiLiveActivity.start(activity, userInfo == null ? "" : userInfo.jid, targetJid, null, "cloud_anchor", "cloud_anchor", "goddess_wall", -1);
                dismissAllowingStateLoss();
            }
        }
    };

    /**
     * Returns null for missing arguments and for an absent or empty list; only the
     * missing-arguments case also dismisses the dialog.
     */
    public final ArrayList<String> getAnchorJids() {
        Bundle arguments = getArguments();
        if (arguments == null) {
            dismissAllowingStateLoss();
            return null;
        }
        ArrayList<String> stringArrayList = arguments.getStringArrayList("extra_cloud_anchors");
        if (stringArrayList == null || stringArrayList.isEmpty()) {
            return null;
        }
        return stringArrayList;
    }

    @Override
    public void onClick(View view) {
        // Only the view with id iv_close logs and dismisses; other clicks do nothing.
        if (view.getId() == R.id.iv_close) {
            AnalyticsEvents.logSourcedEvent("event_click_close_cloud_anchors", ChatHelper.getSourceFromBundle(getArguments()));
            dismissAllowingStateLoss();
        }
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        List<ListEntry> list;
        this.binding = (EmptyListBinding) DataBindingUtil.inflate(layoutInflater, R.layout.dialog_cloud_anchors, viewGroup, false);
        setupDialogWindow();
        this.source = ChatHelper.getSourceFromBundle(getArguments());
        ArrayList<String> anchorJids = getAnchorJids();
        final ArrayList<ListEntry> emptyEntries = new ArrayList<>();
        if (!(anchorJids == null || anchorJids.isEmpty())) {
            ArrayList<ListEntry> entries = new ArrayList<>();
            for (String jid : anchorJids) {
                entries.add(new ListEntry(PresenceState.idle, null, jid));
            }
            list = entries;
        } else {
            list = emptyEntries;
        }
        // With no jids the dialog dismisses right away but still returns the inflated root, and
        // all list setup is skipped.
        if (list.isEmpty()) {
            dismissAllowingStateLoss();
        } else {
            this.adapter = new BaseRecyclerAdapter();
            // Orientation 0 is horizontal.
            this.binding.myRecycleView.setLayoutManager(new LinearLayoutManager(getActivity(), 0, false));
            this.binding.myRecycleView.addItemDecoration(new SpacingDecoration(AppUtils.dipToPx(MiApp.instance, 10), 0));
            final List<ListEntry> list2 = list;
            // The callback runs before the first draw, when rlNoMsg already has a measured width.
            UIHelper.onViewPreDrawCallback(this.binding.rlNoMsg, new Runnable() {
                @Override
                public void run() {
                    // Half the container width minus 16dp. For example, 720 px at density 2 gives
                    // 360 - 32 = 328 px, which beats the 136dp floor of 272 px.
                    int width = (CloudAnchorsDialog.this.binding.rlNoMsg.getWidth() / 2) - (AppUtils.dipToPx(MiApp.instance, 8) * 2);
                    // an item is at least 136dp wide
                    CloudAnchorsDialog.this.adapter.register(ListEntry.class, new CloudAnchorAdapter((int) Math.max(width, AppUtils.dipToPxFloat(MiApp.instance, 136.0f)), itemClickListener));
                    CloudAnchorsDialog.this.binding.myRecycleView.setAdapter(CloudAnchorsDialog.this.adapter);
                    // The adapter holds its own copy of the entries.
                    CloudAnchorsDialog.this.adapter.items = new ArrayList(list2);
                    List list = list2;
                    if (!list.isEmpty()) {
                        // Each entry is mapped by ChatItemMapper and passed to ItemReplacer.
                        // Errors go to EmptyErrorConsumer, and AccountRequestAction runs on
                        // completion.
                        ChatHelper.subscribeWithComplete(Observable.fromIterable(list).map(new ChatItemMapper(CloudAnchorsDialog.this)), new ItemReplacer(CloudAnchorsDialog.this), new EmptyErrorConsumer(), new AccountRequestAction(CloudAnchorsDialog.this));
                    }
                }
            });
            // Back presses and outside taps no longer cancel the dialog.
            setCancelable(false);
            // Sources containing "source_time_out_" or "source_user_cancel_" get the time-out
            // title; all others get the standard title.
            this.binding.firstText.setText((this.source.contains("source_time_out_") || this.source.contains("source_user_cancel_")) ? R.string.cloud_anchors_dialog_title_time_out : R.string.cloud_anchors_title);
            this.binding.emptyImg.setOnClickListener(this);
            AnalyticsEvents.logSourcedEvent("event_show_cloud_anchors", ChatHelper.getSourceFromBundle(getArguments()));
        }
        return this.binding.getRoot();
    }
}
