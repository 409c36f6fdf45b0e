/*
 * RxJava consumer that fills up to three avatar slots of AvatarGridBaseBinding from a list of
 * VideoHistoryInfo, using VideoHistoryAdapter's loadAvatar.
 */
package app.history.adapter;

import app.databinding.AvatarGridBaseBinding;

import co.weldania.core.dao.VideoHistoryInfo;

import io.reactivex.functions.Consumer;

import java.util.List;

public final class PagerHistoryConsumerAlt implements Consumer {
    public final VideoHistoryAdapter holder;
    public final AvatarGridBaseBinding binding;

    public PagerHistoryConsumerAlt(VideoHistoryAdapter holder, AvatarGridBaseBinding binding) {
        this.holder = holder;
        this.binding = binding;
    }

    @Override
    public final void accept(Object o) {
        List list = (List) o;
        // A null or empty list leaves the slots unchanged.
        if (list != null && list.size() != 0) {
            int size = list.size();
            // slots are filled from the back, the last shown entry lands in the first slot
            if (size == 1) {
                holder.loadAvatar(binding.avatar1, (VideoHistoryInfo) list.get(0));
            } else if (size == 2) {
                // For example, [A, B] loads A into avatar2 and B into avatar1.
                holder.loadAvatar(binding.avatar2, (VideoHistoryInfo) list.get(0));
                holder.loadAvatar(binding.avatar1, (VideoHistoryInfo) list.get(1));
            } else {
                // For three or more entries, only the first three are shown.
                holder.loadAvatar(binding.avatar3, (VideoHistoryInfo) list.get(0));
                holder.loadAvatar(binding.avatar2, (VideoHistoryInfo) list.get(1));
                holder.loadAvatar(binding.avatar1, (VideoHistoryInfo) list.get(2));
            }
        }
    }
}
