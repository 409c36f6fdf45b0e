package video.history.ui;

import app.databinding.RecyclerListBinding3;
import app.ui.visibility.BaseBindingFragment;

import com.galtavik.happy.module.messages.videohistory.MiVideoHistoryFragment$9;

/**
 * Refreshes the recycler of the fragment that owns the given task.
 */
public final class FragmentRefreshRunnable implements Runnable {
    public final MiVideoHistoryFragment$9 task;

    @Override
    public final void run() {
        // this$0 is the enclosing fragment of the task; its binding must already be set when this
        // runs.
        BaseBindingFragment baseBindingFragment = this.task.this$0;
        ((RecyclerListBinding3) baseBindingFragment.binding).visitorRecycler.onRefresh();
    }

    public FragmentRefreshRunnable(MiVideoHistoryFragment$9 miVideoHistoryFragment$9) {
        this.task = miVideoHistoryFragment$9;
    }
}
