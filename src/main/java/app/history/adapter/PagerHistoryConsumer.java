/*
 * RxJava consumer that fills up to three toolbar avatar slots in ConversationsBinding from a list
 * of VideoHistoryInfo, loading each one through the pager view.
 */
package app.history.adapter;

import app.databinding.ConversationsBinding;

import co.weldania.core.dao.VideoHistoryInfo;

import com.galtavik.happy.module.messages.converstions.adapter.ConversationPagerView;

import io.reactivex.functions.Consumer;

import java.util.List;

public final class PagerHistoryConsumer implements Consumer {
    public final ConversationPagerView view;
    public final ConversationsBinding binding;

    public PagerHistoryConsumer(ConversationPagerView view, ConversationsBinding binding) {
        this.view = view;
        this.binding = binding;
    }

    @Override
    public final void accept(Object o) {
        List list = (List) o;
        // A null or empty list changes nothing, so avatars from an earlier emission stay visible.
        if (list != null && list.size() != 0) {
            int size = list.size();
            // slots are filled from the back, the last shown entry lands in the first slot
            if (size == 1) {
                view.loadAvatar(binding.toolbarLayout.avatar1, (VideoHistoryInfo) list.get(0));
            } else if (size == 2) {
                view.loadAvatar(binding.toolbarLayout.avatar2, (VideoHistoryInfo) list.get(0));
                view.loadAvatar(binding.toolbarLayout.avatar1, (VideoHistoryInfo) list.get(1));
            } else {
                view.loadAvatar(binding.toolbarLayout.avatar3, (VideoHistoryInfo) list.get(0));
                view.loadAvatar(binding.toolbarLayout.avatar2, (VideoHistoryInfo) list.get(1));
                view.loadAvatar(binding.toolbarLayout.avatar1, (VideoHistoryInfo) list.get(2));
            }
        }
    }
}
