/*
 * Handles the result of loading the user being edited and builds the edit screen around it.
 * Failure binds a null user. Success stores the user on the fragment and works out from the
 * session's work info whether the job, location and birthday items are locked. It then sets up the
 * toolbar, the personal-only fields and the add-item listeners, and subscribes to message-added
 * chat events. Last, it computes the audit flag and save-button visibility and binds the user.
 * Every binding call casts the fragment's binding to ProfileEditBinding.
 */
package app.profile.edit;

import android.text.TextUtils;
import android.view.View;

import app.analytics.AnalyticsEvents;
import app.billing.gems.SessionManager;
import app.databinding.ProfileEditBinding;

import co.weldania.core.dao.User;

import com.live.veegopro.chat.R;
import com.galtavik.happy.module.api.ApiCallback;
import com.galtavik.happy.module.api.protocol.nano.VCProto;

public class ProfileLoadCallback2 implements ApiCallback<User> {
    public final ProfileEditFragment.ProfileEditHolder holder;

    public ProfileLoadCallback2(ProfileEditFragment.ProfileEditHolder h) {
        this.holder = h;
    }

    @Override
    public void onFail(String str) {
        ProfileEditFragment.bindUser(this.holder.fragment, null);
    }

    @Override
    public void onSuccess(User user) {
        User user2 = user;
        ProfileEditFragment fragment = this.holder.fragment;
        // The loaded user is kept on the fragment and is also passed to bindUser at the end.
        fragment.user = user2;
        if(fragment.isPersonal) {
            AnalyticsEvents.logRawEvent("event_goddess_new_personal_Information_show");
        }

        fragment = this.holder.fragment;
        // The lock is set only when the current user is an anchor and the session's main info and
        // work info both exist with editStatus 1. The && order runs each null check before the
        // dereference after it, and any null leaves the items enabled.
        boolean editLocked = SessionManager.isCurrentUserAnchor() && SessionManager.getInstance()
                .getMainInfo() != null && (SessionManager.getInstance().getMainInfo().workInfo != null) && (SessionManager.getInstance()
                .getMainInfo().workInfo.editStatus == 1);

        // When locked, the three items are disabled, but their right text gets the same dimmed
        // color either way.
        fragment.workLocked = editLocked;
        ((ProfileEditBinding) this.holder.fragment.binding).jobItem.setEnabled(!this.holder.fragment.workLocked);
        ((ProfileEditBinding) this.holder.fragment.binding).locationItem.setEnabled(!this.holder.fragment.workLocked);
        ((ProfileEditBinding) this.holder.fragment.binding).birthdayItem.setEnabled(!this.holder.fragment.workLocked);
        ((ProfileEditBinding) this.holder.fragment.binding).jobItem.setRightTextColor(R.color.black_alpha_30);
        ((ProfileEditBinding) this.holder.fragment.binding).locationItem.setRightTextColor(R.color.black_alpha_30);
        ((ProfileEditBinding) this.holder.fragment.binding).birthdayItem.setRightTextColor(R.color.black_alpha_30);
        ((ProfileEditBinding) this.holder.fragment.binding).infoLayout.setVisibility(View.VISIBLE);
        ((ProfileEditBinding) this.holder.fragment.binding).toolbar.setConfirmIconRes(0);
        ((ProfileEditBinding) this.holder.fragment.binding).toolbar.isShowBackIcon(!this.holder.fragment.isPersonal);
        ((ProfileEditBinding) this.holder.fragment.binding).toolbar
                .setTbTitle((this.holder.fragment.isPersonal) ? R.string.edit_profile : R.string.goddess_edit_title);
        ((ProfileEditBinding) this.holder.fragment.binding).toolbar.setOnBackClickListener(new ProfileClickListener(this.holder.fragment));
        // 0 and 8 are View.VISIBLE and View.GONE, so the weight text and bio text show only for
        // the personal profile.
        int visibility = (this.holder.fragment.isPersonal) ? 0 : 8;
        ((ProfileEditBinding) this.holder.fragment.binding).weightText.setVisibility(visibility);

        visibility = (this.holder.fragment.isPersonal) ? 0 : 8;
        ((ProfileEditBinding) this.holder.fragment.binding).bioText.setVisibility(visibility);
        ((ProfileEditBinding) this.holder.fragment.binding).albumView.setOnAddItemListener(new AlbumSelectionCallback(this.holder.fragment));
        ((ProfileEditBinding) this.holder.fragment.binding).publicVideoView.setOnAddItemListener(new AlbumVideoCallbackType10(this.holder.fragment));
        ((ProfileEditBinding) this.holder.fragment.binding).videoView.setOnAddItemListener(new AlbumVideoCallbackType11(this.holder.fragment));
        fragment = this.holder.fragment;
        io.reactivex.Observable observable1 = app.chat.ApiClient2.events()
                .sourceOnMain().compose(this.holder.fragment.createDestroyObservable());
        app.chat.event.ChatEventType eventType1 = app.chat.event.ChatEventType.MessageAdded;
        // Only MessageAdded events pass on, and the stream is composed with the fragment's destroy
        // observable before filtering.
        io.reactivex.Observable chatEventObservable2 = observable1.filter(new app.chat.event.ChatEventTypeFilter(eventType1));
        // Events go to LoadSuccessConsumer and errors are dropped by ProfileErrorConsumer2. The
        // completion and subscription callbacks are RxJava's empty ones.
        chatEventObservable2.subscribe(new LoadSuccessConsumer(fragment),
                new ProfileErrorConsumer2(fragment),
                io.reactivex.internal.functions.Functions.EMPTY_ACTION,
                io.reactivex.internal.functions.Functions.emptyConsumer());

        fragment = this.holder.fragment;
        // Like the lock check above, main info and work info may be null; then work info is
        // treated as absent.
        VCProto.WorkInfo workInfo = SessionManager.getInstance().getMainInfo() == null ? null
                : SessionManager.getInstance().getMainInfo().workInfo;
        // The meta value may be null or empty, and the isEmpty check below treats both as not in
        // audit.
        String inAudit = user2.metaStringForKey("KEY_IN_AUDIT");

        // The flag is true only when KEY_IN_AUDIT is exactly "1" and work info exists with
        // editStatus 0. For example, "1" with editStatus 1 gives false, and so does "1" with no
        // work info.
        fragment.inAudit = (TextUtils.isEmpty(inAudit) || !TextUtils.equals("1", inAudit) || workInfo == null || workInfo.editStatus != 0) ? false : true;
        // A locked work section overrides the audit state, so no audit tip is shown while locked.
        if(fragment.workLocked) {
            fragment.inAudit = false;
        }

        // The tip appears only on the personal profile while in audit; every other case hides the
        // container.
        if(!fragment.inAudit || !fragment.isPersonal) {
            ((ProfileEditBinding) fragment.binding).container.setVisibility(View.GONE);
        } else {
            fragment.showAuditTip();
        }

        // The save button shows only when work info exists with editStatus -1; a missing work info
        // hides it.
        if(workInfo != null && workInfo.editStatus == -1) {
            ((ProfileEditBinding) this.holder.fragment.binding).saveButton.setVisibility(View.VISIBLE);
        } else {
            ((ProfileEditBinding) this.holder.fragment.binding).saveButton.setVisibility(View.GONE);
        }

        // Binding runs last, after the lock, audit and visibility state has been set on the
        // fragment.
        ProfileEditFragment.bindUser(this.holder.fragment, user2);
    }
}
