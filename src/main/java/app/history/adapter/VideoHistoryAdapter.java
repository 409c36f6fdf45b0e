/*
 * Each bind resets visibleCount and then runs an RxJava chain. Its two mapping steps run on the io
 * scheduler, and the result reaches PagerHistoryConsumerAlt with the row's binding on the main
 * thread. Errors go to IgnoreErrorConsumerAlt. A click opens VideoHistoryActivity.
 */
package app.history.adapter;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import app.billing.gems.SessionManager;
import app.chat.model2.ContactThread;
import app.databinding.AvatarGridBaseBinding;
import app.main.core.module.util.ChatHelper;

import co.weldania.core.dao.DaoCore;
import co.weldania.core.dao.User;
import co.weldania.core.dao.VideoHistoryInfo;

import com.galtavik.happy.module.messages.VideoHistoryActivity;
import com.galtavik.happy.ui.widgets.adapter.BindingViewHolder;
import com.live.veegopro.chat.R;

import java.util.Comparator;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import video.history.listener.VideoHistoryItemListener;

/**
 * The "video history" row at the top of the conversation list: the avatars of the three latest
 * unblocked callers; a tap opens the history screen.
 */
public class VideoHistoryAdapter extends BaseConversationItemAdapter<ContactThread, AvatarGridBaseBinding> {

    /**
     * Zeroed at the start of every bind, before the background chain runs. There is one field for
     * the whole adapter, and the chain's steps are handed this adapter.
     */
    public int visibleCount;

    public VideoHistoryAdapter(VideoHistoryItemListener listener) {
        super(listener);
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_all_history;
    }

    @Override
    public void bind(BindingViewHolder<AvatarGridBaseBinding> holder, ContactThread item) {
        holder.binding.getRoot().setOnClickListener(this);
        visibleCount = 0;
        // Observable.just(0) only starts the chain. subscribeOn moves both map steps off the main
        // thread, and observeOn brings the result back to it, where the binding's views may be
        // touched.
        Observable.just(0).map(CurrentSourceFunctionAlt.INSTANCE).map(new SortAndFilterFunctionAlt(this))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new PagerHistoryConsumerAlt(this, holder.binding), IgnoreErrorConsumerAlt.INSTANCE);
    }

    public void loadAvatar(ImageView view, VideoHistoryInfo info) {
        // Looks the caller up in the local DAO by the record's jid. When no user is stored there,
        // null is passed in place of an avatar.
        User user = DaoCore.fetchEntityWithEntityID(User.class, info.getJId());
        ChatHelper.loadAvatar(view, user == null ? null : SessionManager.getUserAvatar(user));
    }

    @Override
    public void onClick(View v) {
        v.getContext().startActivity(new Intent(v.getContext(), VideoHistoryActivity.class));
    }

    @Override
    public boolean onLongClick(View v) {
        return false;
    }

    /** Newest call first. */
    public class HistoryComparator implements Comparator<VideoHistoryInfo> {
        @Override
        public int compare(VideoHistoryInfo o1, VideoHistoryInfo o2) {
            // The arguments are swapped so the later start time sorts first. For start times 200
            // and 100, Long.compare(100, 200) gives -1, which puts the record at 200 ahead.
            return Long.compare(o2.getVideoStartTime(), o1.getVideoStartTime());
        }
    }
}
