/*
 * Applies the fragment's match layout and, unless resetUi is set, also resets the call-time UI:
 * the sticker selection, graduated index, countdown, hint, robot messages, villager panel,
 * background, floating layout position and bottom-bar list. Any exception is printed and
 * swallowed, so a failure part-way leaves the later steps undone.
 */
package app.match.overlay;

import androidx.recyclerview.widget.RecyclerView;

import app.anchor.video.BaseVideoChatPresenter;
import app.main.core.module.util.ChatHelper;
import com.galtavik.happy.ui.widgets.adapter.BaseRecyclerAdapter;
import app.util2.AppUtils;
import app.util2.ViewAnimations;

import com.galtavik.happy.module.match.MiMatchVideoFragment;

import java.util.ArrayList;

public class MatchResetRunnable implements Runnable {
    public final MiMatchVideoFragment fragment;
    public final boolean resetUi;

    public MatchResetRunnable(MiMatchVideoFragment fragment, boolean resetUi) {
        this.fragment = fragment;
        this.resetUi = resetUi;
    }

    @Override
    public void run() {
        try {
            fragment.setMatchLayout(resetUi);
            // With resetUi true, only the layout call runs.
            if (resetUi) {
                return;
            }

            ChatHelper.clearSelectedStickerPath();
            fragment.presenter.graduatedIndexChanged(0);

            fragment.binding.countDownView.cancel();
            fragment.binding.hintText.setText("");
            BaseVideoChatPresenter presenter = fragment.presenter;
            // Only the robot controller presenter has a handler whose pending message 1 is dropped
            // here.
            if (presenter instanceof MiMatchVideoFragment.MatchRobotController) {
                ((MiMatchVideoFragment.MatchRobotController)presenter).handler.removeMessages(1);
            }
            ViewAnimations.fadeVisibility(fragment.binding.bottomBar.villagerLayout, false);
            fragment.binding.contentLayout.setBackground(null);
            int width = fragment.binding.bottomBar.floatLayout.getWidth();
            // Resources are read only while the fragment is added; otherwise the floating layout
            // keeps its position.
            if (fragment.isAdded()) {
                float x = 0;
                // In RTL the layout is pinned to the right edge: a 1080 px screen and a 200 px
                // layout width give x = 880, while left-to-right uses 0.
                if (AppUtils.isRtlLayout()) {
                    x = fragment.getResources().getDisplayMetrics().widthPixels - width;
                }
                fragment.binding.bottomBar.floatLayout.setX(x);
            }
            RecyclerView.Adapter adapter = fragment.binding.bottomBar.recyclerView.getAdapter();
            // The list is replaced with an empty one only when the adapter is a
            // BaseRecyclerAdapter.
            if (adapter instanceof BaseRecyclerAdapter) {
                ((BaseRecyclerAdapter) adapter).setData(new ArrayList<>());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
