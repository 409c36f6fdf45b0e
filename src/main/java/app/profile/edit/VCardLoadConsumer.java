package app.profile.edit;

import android.text.TextUtils;

import co.weldania.core.dao.User;

import com.galtavik.happy.module.api.protocol.nano.VCProto;

import io.reactivex.functions.Consumer;

/**
 * The host's vcard arrived: it is kept for the edits, the form is filled, and a profile already
 * sent for review shows the review overlay again.
 */
public class VCardLoadConsumer implements Consumer<VCProto.VCardResponse> {
    public final ProfileEditFragment fragment;
    public final User user;

    public VCardLoadConsumer(ProfileEditFragment fragment, User user) {
        this.fragment = fragment;
        this.user = user;
    }

    @Override
    public void accept(VCProto.VCardResponse response) {
        fragment.dismissLoading();
        fragment.vCard = response.vCard != null ? response.vCard : new VCProto.VCard();
        fragment.populateProfile();
        fragment.auditing = TextUtils.equals("1", user.metaStringForKey("KEY_IN_AUDIT"));
        if (fragment.auditing && fragment.workEditable) {
            fragment.showAuditView();
        }
    }
}
