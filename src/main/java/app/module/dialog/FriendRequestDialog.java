/*
 * Builds a friend-request dialog whose description text follows the profile's gender. It swallows
 * the back key and answers false to the base class's outside-touch query, so closing it is left to
 * whatever the caller wires to its views.
 */
package app.module.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;

import app.databinding.ThreeTextBinding;
import app.dialog2.BaseDialog;

import com.live.veegopro.chat.R;
import com.galtavik.happy.model.UserProfile;

public class FriendRequestDialog extends BaseDialog {
    public ThreeTextBinding binding10;
    /**
     * Field initializers run after super(context) returns, so this listener already exists when
     * the constructor body registers it.
     */
    public DialogInterface.OnKeyListener keyListener = new DialogInterface.OnKeyListener() {
        @Override
        public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
            // true -> 用户自己处理, false -> 不会处理
            // 防止back键dismiss
            if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
                // Consumes the down and up events of a fresh back press, so back does not dismiss.
                // Repeats from a held key have a non-zero count, return false and get default
                // handling.
                return true;
            }
            return false;
        }
    };
    public UserProfile userProfile;

    public FriendRequestDialog(Context context, final UserProfile userProfile) {
        super(context);
        this.userProfile = userProfile;
        dialog.setOnKeyListener(keyListener);
    }

    @Override
    public boolean isCancelableOnTouchOutside() {
        return false;
    }

    @Override
    public View createContentView(ViewGroup parentView) {
        final LayoutInflater layoutInflater = LayoutInflater.from(parentView.getContext());
        binding10 = DataBindingUtil.inflate(layoutInflater, R.layout.dialog_friends, parentView, false);

        // Gender 1 picks the "he" text and any other gender picks "she". A null profile falls back
        // to "he".
        binding10.firstText.setText(context.getResources().getString(userProfile != null && userProfile.getGender() != 1 ? R.string.friend_request_des_by_she : R.string.friend_request_des_by_he));

        return binding10.getRoot();
    }
}
