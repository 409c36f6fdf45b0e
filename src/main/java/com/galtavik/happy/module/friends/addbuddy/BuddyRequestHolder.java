/*
 * Shows a pending friend request, given as the requester's jid, in a reused status-text row. A tap
 * and a long press go to the FriendsCallback passed in at construction. The public constructor
 * inflates item_follow into the parent, and the private one keeps the binding for bindData.
 */
package com.galtavik.happy.module.friends.addbuddy;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;

import app.databinding.StatusTextBinding;
import app.ui.base.widget.list.adapter.BaseViewHolder;

import com.galtavik.happy.module.friends.FriendsCallback;
import com.live.veegopro.chat.R;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Row of one pending request (the requester's jid): a tap accepts it, a long press opens its menu.
 */
public class BuddyRequestHolder extends BaseViewHolder<String> {
    public final StatusTextBinding binding;
    public final FriendsCallback callback;

    public BuddyRequestHolder(ViewGroup parent, FriendsCallback callback) {
        // With attachToParent false, the RecyclerView adds the row itself.
        this((StatusTextBinding) DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.item_follow, parent, false), callback);
    }

    private BuddyRequestHolder(StatusTextBinding binding, FriendsCallback callback) {
        super(binding.getRoot());
        this.binding = binding;
        this.callback = callback;
    }

    @Override
    public void bindData(int position, String jid) {
        binding.subtitleText.setText(jid);
        // Listeners are reset on each bind so that a reused row acts on its current jid.
        itemView.setOnClickListener(v -> {
            try {
                // Builds the JSON addBuddy reads, with the jid in both fields: for "a@x",
                // {"target_jid":"a@x","name":"a@x"}.
                callback.addBuddy(new JSONObject().put("target_jid", jid).put("name", jid).toString(), v);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        });
        itemView.setOnLongClickListener(v -> {
            callback.showPopupMenu(jid, v);
            // Returning true consumes the long press, so no click follows it.
            return true;
        });
    }
}
