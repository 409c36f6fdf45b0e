/*
 * Click handler for manager message rows that branches on the LinkMessage's description. For "a2"
 * it opens the profile edit screen. For "a3" it requests push disable and logout, and on success
 * clears notifications and the session and restarts login. Any other description does nothing.
 */
package chat.item.manager;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import app.analytics.AnalyticsEvents;
import app.billing.gems.SessionManager;
import app.main.core.module.util.ChatHelper;
import app.chat.PushNotifier;
import app.chat.message.model.LinkMessage;
import app.databinding.AbstractProfileItemBinding;
import com.galtavik.happy.ui.widgets.adapter.BindingViewHolder;

import com.galtavik.happy.module.api.ApiCallback;
import com.galtavik.happy.module.login.MiLoginActivity;
import com.galtavik.happy.module.mine.edit.MiUserEditActivity;

public class ManagerClickListener implements View.OnClickListener {
    public final LinkMessage item;
    public final BindingViewHolder holder;

    public ManagerClickListener(ManagerItem managerItem, LinkMessage item, BindingViewHolder holder) {
        this.item = item;
        this.holder = holder;
    }

    @Override
    public void onClick(final View v) {
        final String url = item.description;
        // This context is cast to Activity in the "a2" branch, so that branch fails unless the row
        // sits in an Activity.
        Context context = ((AbstractProfileItemBinding) holder.binding).getRoot().getContext();
        if (TextUtils.equals(item.description, "a2")) {
            MiUserEditActivity.start((Activity) context);
            AnalyticsEvents.logRawEvent("event_my_manager_review_failed_edit_click");
        } else if (TextUtils.equals(item.description, "a3")) {
            // resign in press
            v.setClickable(false);
            ChatHelper.disablePushAndLogout(null, new ApiCallback<Void>() {
                @Override
                public void onSuccess(Void aVoid) {
                    v.setClickable(true);
                    PushNotifier.cancelAll();
                    AnalyticsEvents.logResultEvent("event_signout_result", true);
                    // Session data is cleared before login is started again.
                    SessionManager.getInstance().clear();
                    MiLoginActivity.startAutoLogin(context, "manager_message_click");
                }

                @Override
                public void onFail(String error) {
                    v.setClickable(true);
                }
            });
            // Logged right after the logout call is made, whatever its outcome.
            AnalyticsEvents.logRawEvent("event_my_manager_resignin_click");
        }
    }
}
