/*
 * Dialog that explains what sending a friend request costs. It inflates its own layout and fills
 * the title with a localized template that contains the current friend-request price from the
 * session info. When the price phrase can be found in that text, the phrase is coloured amber.
 */
package app.module.dialog;

import android.content.Context;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import app.billing.gems.SessionManager;
import app.databinding.ThreeTextBinding2;
import app.dialog2.BaseDialog;

import com.live.veegopro.chat.R;

import androidx.databinding.DataBindingUtil;
public class AddFriendDialog extends BaseDialog {

    public ThreeTextBinding2 binding7;

    public AddFriendDialog(Context context) {
        super(context);
    }

    @Override
    public View createContentView(ViewGroup parent) {
        binding7 = (ThreeTextBinding2) DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.dialog_add_friend, parent, false);

        // Every '@' in the localized template is replaced with the session's friend-request price.
        String add_friend_tip_des = context.getResources().getString(R.string.add_friend_tip_des);
        add_friend_tip_des = add_friend_tip_des.replace("@", String.valueOf(SessionManager.getInstance().getVeegoInfo().requestFriendPrice));
        // This phrase is built from the price and the localized coins word, and it is the text the
        // code tries to highlight.
        String coins = SessionManager.getInstance().getVeegoInfo().requestFriendPrice + " " + context.getResources().getString(R.string.coins);
        // The text is searched for the lower-cased phrase. For example, price 20 with a coins word
        // of "Coins" searches for "20 coins". If the template keeps the capital letter, nothing
        // matches and the plain text is shown instead.
        if (add_friend_tip_des.indexOf(coins.toLowerCase()) >= 0) {
            int start = add_friend_tip_des.indexOf(coins.toLowerCase());
            SpannableStringBuilder builder = new SpannableStringBuilder(add_friend_tip_des);
            // The span starts at the match and covers the phrase's length.
            // SPAN_INCLUSIVE_INCLUSIVE makes the colour extend to any text inserted at either
            // edge.
            builder.setSpan(new ForegroundColorSpan(Color.parseColor("#FFFFAC00")), start, start + coins.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            binding7.titleText.setText(builder);
        } else {
            binding7.titleText.setText(add_friend_tip_des);
        }
        return binding7.getRoot();
    }
}
