/*
 * Base for chat row bindings: it holds the row listener and offers avatar and profile actions
 * shared by sent and received items. Both bindAvatar and openChatProfile take the peer from
 * whatever ChatManager's lastSelection holds at call time, not from the bound item. openUserDetail
 * instead opens the detail page for ApiClient2's current user.
 */
package app.chat.message.binding;

import android.content.Context;
import android.text.TextUtils;
import android.widget.ImageView;

import androidx.databinding.ViewDataBinding;

import app.chat.callbacks.ItemActionListener;
import app.chat.message.ChatManager;
import app.chat.model2.ThreadItem;
import app.billing.gems.SessionManager;
import com.galtavik.happy.ui.widgets.adapter.BaseBindingAdapter;

import app.chat2.ServiceConfig;

import co.weldania.xmpp.XMPPManager;

import com.live.veegopro.chat.R;
import com.galtavik.happy.model.UserProfile;
import com.galtavik.happy.module.mine.MiUserDetailActivity;
import com.galtavik.happy.support.mvvm.bindingadapter.ImageBindingAdapter;
import com.galtavik.happy.utility.UIHelper;

import app.chat.ApiClient2;

abstract public class MessageViewModel<T, VDB extends ViewDataBinding> extends BaseBindingAdapter<T, VDB> {

    public ItemActionListener actionListener;

    public MessageViewModel(ItemActionListener actionListener) {
        this.actionListener = actionListener;
    }

    /**
     * Leaves the view untouched when it is null, when no thread is selected or when the thread has
     * no profile. The three service accounts get fixed drawables, checked in the order help
     * service, pay help service, manager. Any other peer loads its avatar as a circle.
     */
    public void bindAvatar(ImageView view) {
        if (view != null) {
            ThreadItem threadItem = ChatManager.getInstance().lastSelection;
            if (threadItem != null) {
                UserProfile profile = threadItem.profile;
                if (profile != null) {
                    if (TextUtils.equals(profile.getJId(), ServiceConfig.instance.getHelpService())) {
                        view.setImageResource(R.drawable.ic_office);
                    } else if (TextUtils.equals(profile.getJId(), XMPPManager.shared().getPayHelpServiceName())) {
                        view.setImageResource(R.drawable.ic_recharge_service);
                    } else if (TextUtils.equals(profile.getJId(), SessionManager.getInstance().getManagerJid())) {
                        view.setImageResource(R.drawable.icon_my_manager);
                    } else {
                        ImageBindingAdapter.loadCircleImage(view, SessionManager.getProfileAvatar(profile));
                    }
                }
            }
        }
    }

    public void openUserDetail(Context context) {
        MiUserDetailActivity.startWithJid(context, ApiClient2.currentUser().getEntityID(), "chatroom", UIHelper.getRoot(context));
    }

    public void openChatProfile(Context context) {
        ThreadItem threadItem = ChatManager.getInstance().lastSelection;
        if (threadItem == null || threadItem.profile == null) {
            return;
        }
        String jid = threadItem.profile.getJId();
        if (TextUtils.equals(jid, ServiceConfig.instance.getHelpService()) || TextUtils.equals(jid, XMPPManager.shared().getPayHelpServiceName())) {
            return;
        }
        // Help and pay-help service chats never open a profile. The manager chat is skipped only
        // when the current user is an anchor, so other users can still open it.
        if (SessionManager.isCurrentUserAnchor() && TextUtils.equals(jid, SessionManager.getInstance().getManagerJid())) {
            return;
        }
        MiUserDetailActivity.startWithJid(context, jid, "chatroom", UIHelper.getRoot(context));
    }
}
