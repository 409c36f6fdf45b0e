/*
 * When a friend row is tapped, opens that card's user detail screen. It passes the card's jid, the
 * holder's current jid and the root view found from the row's context.
 */
package app.account;

import android.content.Context;
import android.view.View;

import app.chat.model2.VeegoCardItem;

import com.galtavik.happy.module.mine.MiUserDetailActivity;
import com.galtavik.happy.utility.UIHelper;

public class FriendClickListener implements View.OnClickListener {
    public final FriendViewHolder holder;
    public final VeegoCardItem item;

    public FriendClickListener(final FriendViewHolder holder, final VeegoCardItem item){
        this.holder = holder;
        this.item = item;
    }

    @Override
    public void onClick(final View v) {
        Context context = holder.itemView.getContext();
        MiUserDetailActivity.startWithJid(context, item.card.jid, holder.currentJid, UIHelper.getRoot(holder.itemView.getContext()));
    }
}
