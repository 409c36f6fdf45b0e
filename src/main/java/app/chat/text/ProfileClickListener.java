/*
 * Tapping a received text row opens MiUserDetailActivity only when the message's sourceLang equals
 * "a1". Any other value, including null, makes the tap do nothing.
 */
package app.chat.text;

import android.text.TextUtils;
import android.view.View;

import app.chat.message.model.BaseTranslatableMessage;

import com.galtavik.happy.module.mine.MiUserDetailActivity;
import com.galtavik.happy.utility.UIHelper;

public class ProfileClickListener implements View.OnClickListener {

    public final BaseTranslatableMessage item;

    public ProfileClickListener(final ReceiverTextHolder holder, BaseTranslatableMessage item) {
        this.item = item;
    }

    @Override
    public void onClick(final View v) {
        if (TextUtils.equals(item.sourceLang, "a1")) {
            // targetLang is what gets passed as the jid argument.
            MiUserDetailActivity.startWithJid(v.getContext(), item.targetLang, "chatroom", UIHelper.getRoot(v.getContext()));
        }
    }

}
