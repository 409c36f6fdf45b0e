/*
 * Lists the unconfirmed friend requests and lets the user accept them. Each request item is a JSON
 * string holding "target_jid" and "name". Items are shown by BuddyRequestHolder, which receives
 * this activity as its FriendsCallback and so can reach showPopupMenu and addBuddy. The list is
 * reloaded from FriendsManager on pull-to-refresh, on load-more, on every onStart after the first,
 * and when a key change leaves no requests. Other changes to the "unconfirmed_friend_requests" key
 * update the adapter's list in place. The key listener is registered in initViews and unregistered
 * in onDestroy.
 */
package com.galtavik.happy.module.friends.addbuddy;

import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.Toast;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.config.AppConfig;
import app.databinding.AddBuddyBinding;
import app.databinding.AddBuddyPopupBinding;
import app.main.core.module.util.ChatHelper;
import app.ui.base.widget.list.adapter.BaseViewHolder;
import app.ui.base.widget.list.adapter.ViewHolderFactory;

import com.live.veegopro.chat.R;
import com.galtavik.happy.MiApp;
import com.galtavik.happy.base.MiVideoChatActivity;
import com.galtavik.happy.module.api.ApiCallback;
import com.galtavik.happy.module.friends.FriendItem;
import com.galtavik.happy.module.friends.FriendsCallback;
import com.galtavik.happy.module.friends.FriendsManager;
import com.galtavik.happy.module.friends.menu.FriendsMenu;
import com.galtavik.happy.module.friends.menu.FriendsMenuItem;
import com.galtavik.happy.module.track.AnalyticsTracker;
import com.galtavik.happy.ui.widgets.onerecycler.OneLoadingLayout;
import com.galtavik.happy.utility.ScreenUtils;
import com.galtavik.happy.utility.UIHelper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class AddBuddyActivity extends MiVideoChatActivity<AddBuddyBinding> implements AppConfig.KeyChangeCallback, FriendsCallback {
    /**
     * The first onStart does not reload the list. Each later onStart, such as on returning to this
     * screen, calls loadFriends.
     */
    private boolean firstStart = true;

    @Override
    public final void showPopupMenu(Object data, View view) {
        // The raw request string is given to the menu adapter as its target.
        String target = (String) data;
        String content = MiApp.getInstance().getString(R.string.add_buddy_menu_item);
        List<FriendItem> items = new ArrayList<>();
        items.add(new FriendsMenuItem(content, new FriendsMenuItem.MenuItemClickListener() {
        }));
        // The 60dp row height is used below to place the popup vertically against the anchor view.
        int itemHeight = ScreenUtils.dpToPx(60);
        AddBuddyPopupBinding popupBinding = (AddBuddyPopupBinding) DataBindingUtil.inflate(getLayoutInflater(), R.layout.popup_friends_menu, null, false);
        popupBinding.recyclerView.setBackground(null);
        PopupWindow addFriendPW = new PopupWindow(popupBinding.getRoot(), -2, -2);
        popupBinding.recyclerView.setLayoutManager(new LinearLayoutManager(this));
        popupBinding.recyclerView.setAdapter(new FriendsMenu.FriendsMenuAdapter(items, target, addFriendPW));
        // A background, together with focusable and outside-touchable, lets a touch outside the
        // popup dismiss it.
        addFriendPW.setBackgroundDrawable(new ColorDrawable(0));
        addFriendPW.setFocusable(true);
        addFriendPW.setOutsideTouchable(true);
        addFriendPW.update();
        // The content is measured before it is shown so that its natural size can be read.
        addFriendPW.getContentView().measure(0, 0);
        View gTopContentView = addFriendPW.getContentView();
        int gTopPopupWidth = addFriendPW.getContentView().getMeasuredWidth();
        int[] location = new int[2];
        view.getLocationOnScreen(location);
        // x is half of (anchor left + anchor width), minus half the popup width. For example, left
        // 100, width 200 and popup 80 give 150 - 40 = 110.
        location[0] = ((location[0] + view.getWidth()) / 2) - (gTopPopupWidth / 2);
        // For example, anchor top 500, height 120 and a 60px row give 500 + 30 = 530.
        location[1] = location[1] + ((view.getHeight() - itemHeight) / 2);
        int screenHeight = ScreenUtils.getScreenHeight();
        int screenWidth = ScreenUtils.getScreenWidth();
        gTopContentView.measure(0, 0);
        int gTopPopupHeight = gTopContentView.getMeasuredHeight();
        gTopPopupWidth = gTopContentView.getMeasuredWidth();
        int[] pX = new int[2];
        // In the left half, x stays as it is if the popup fits, and otherwise moves right by one
        // popup width. In the right half it moves left by 1.5 widths: with x 700 and popup 200 the
        // result is 700 - 200 - 100 = 400.
        if (location[0] <= screenWidth / 2) {
            if (location[0] + gTopPopupWidth <= screenWidth) {
                pX[0] = location[0];
            } else {
                pX[0] = location[0] + gTopPopupWidth;
            }
        } else {
            pX[0] = (location[0] - gTopPopupWidth) - (gTopContentView.getMeasuredWidth() / 2);
        }
        // In the top half, y stays as it is, unless the popup would overflow; then its bottom is
        // pinned to the screen bottom. In the lower half, y stays as it is if y is at least the
        // popup height, and otherwise becomes 0.
        if (location[1] <= screenHeight / 2) {
            if (location[1] + gTopPopupHeight <= screenHeight) {
                pX[1] = location[1];
            } else {
                pX[1] = screenHeight - gTopPopupHeight;
            }
        } else if (location[1] >= gTopPopupHeight) {
            pX[1] = location[1];
        } else {
            pX[1] = 0;
        }
        addFriendPW.showAtLocation(view, 8388659, pX[0], pX[1]);
    }

    @Override
    public final void addBuddy(Object data, View view) {
        // data must be a JSON string with "target_jid" and "name". If it cannot be parsed, or a
        // key is missing, the JSONException is only printed.
        final String target = (String) data;
        showProgress();
        try {
            JSONObject jsonObject = new JSONObject(target);
            String jid = jsonObject.getString("target_jid");
            final String name = jsonObject.getString("name");
            // Both callbacks dismiss the progress indicator. On success the toast includes the
            // name read from the request.
            ChatHelper.acceptFriend(true, jid, "add_buddy", "", "", new ApiCallback() {
                @Override
                public void onFail(String msg) {
                    AddBuddyActivity.this.dismissProgress();
                    Toast.makeText(MiApp.getInstance(), R.string.add_buddy_failed, Toast.LENGTH_SHORT).show();
                }

                @Override
                public void onSuccess(Object data) {
                    AddBuddyActivity.this.dismissProgress();
                    Toast.makeText(MiApp.getInstance(), MiApp.getInstance().getResources().getString(R.string.add_buddy_success, name), Toast.LENGTH_SHORT).show();
                }
            });
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public final void initViews() {
        UIHelper.fixStatusBar(((AddBuddyBinding) this.binding).toolbar);
        ((AddBuddyBinding) this.binding).toolbar.setTbTitle(R.string.add_buddy_title);
        ((AddBuddyBinding) this.binding).recyclerView.init(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                AddBuddyActivity.this.loadFriends();
            }
        }, new OneLoadingLayout.OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                AddBuddyActivity.this.loadFriends();
            }
        }, new ViewHolderFactory() {
            @Override
            public boolean isForViewType(int type, Object item) {
                // Every String item is shown with a BuddyRequestHolder.
                return item instanceof String;
            }

            @Override
            public BaseViewHolder createViewHolder(ViewGroup parent) {
                return new BuddyRequestHolder(parent, AddBuddyActivity.this);
            }
        });
        ((AddBuddyBinding) this.binding).recyclerView.setEmptyText(R.string.add_buddy_empty);
        // Paired with the unregisterKeyListener call in onDestroy.
        AppConfig.getInstance().registerKeyListener(this);
        AnalyticsTracker.trackAddBuddyShow(FriendsManager.getUnconfirmedCount());
        // Records that the pending requests have been seen as soon as this screen opens.
        AppConfig.getInstance().saveBoolean("has_checked_unconfirmed_friend_requests", true);
    }

    @Override
    public void onStart() {
        super.onStart();
        if (this.firstStart) {
            this.firstStart = false;
        } else {
            loadFriends();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        AppConfig.getInstance().unregisterKeyListener(this);
    }

    private void loadFriends() {
        List<String> list = FriendsManager.getUnconfirmedRequestIds();
        // The list from FriendsManager is reversed in place before being shown. Load-more is then
        // disabled because the whole list is set in one call.
        Collections.reverse(list);
        ((AddBuddyBinding) this.binding).recyclerView.setLoadMoreEnabled(false);
        ((AddBuddyBinding) this.binding).recyclerView.setData(list);
    }

    @Override
    public final void onKeyChanged(AppConfig.PrefKey<?> event) {
        if (TextUtils.equals(event.key, "unconfirmed_friend_requests")) {
            List<String> newUnconfirmedIds = FriendsManager.getUnconfirmedRequestIds();
            if (newUnconfirmedIds.isEmpty()) {
                loadFriends();
            } else if (this.binding != null && ((AddBuddyBinding) this.binding).recyclerView != null && ((AddBuddyBinding) this.binding).recyclerView.getAdapter() != null) {
                if (((AddBuddyBinding) this.binding).recyclerView.getAdapter().data.isEmpty()) {
                    ((AddBuddyBinding) this.binding).recyclerView.setData(newUnconfirmedIds);
                } else {
                    // current is the adapter's own list, not a copy, so the removals below also
                    // change it. For example, current [a,b,c] and new [b,c,d] give removeIds [a].
                    // a is removed at position 0, then d is appended, and notifyItemInserted(2) is
                    // sent because current already contains d.
                    List<String> current = ((AddBuddyBinding) this.binding).recyclerView.getAdapter().data;
                    List<String> removeIds = new ArrayList<>();
                    // Ids are collected first and removed afterwards, so the list is not changed
                    // while it is being iterated.
                    for (String id : current) {
                        if (!newUnconfirmedIds.contains(id)) {
                            removeIds.add(id);
                        }
                    }
                    int position;
                    for (String removedId : removeIds) {
                        position = ((AddBuddyBinding) this.binding).recyclerView.getAdapter().data.indexOf(removedId);
                        ((AddBuddyBinding) this.binding).recyclerView.getAdapter().data.remove(position);
                        ((AddBuddyBinding) this.binding).recyclerView.getAdapter().notifyItemRemoved(position);
                    }
                    for (String newId : newUnconfirmedIds) {
                        if (!current.contains(newId)) {
                            ((AddBuddyBinding) this.binding).recyclerView.getAdapter().data.add(newId);
                            ((AddBuddyBinding) this.binding).recyclerView.getAdapter().notifyItemInserted(current.size() - 1);
                        }
                    }
                }
            }
        }
    }

    public final String getPageName() {
        return "friends";
    }

    @Override
    public final int getLayoutId() {
        return R.layout.activity_add_buddy;
    }
}
