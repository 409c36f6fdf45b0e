/*
 * Rebuilds the tabs of a HeadViewMessage: run() removes all tabs, then adds one tab from createTab
 * per string, in list order.
 */
package app.dialog2;

import com.galtavik.happy.ui.widgets.HeadViewMessage;

import java.util.List;

public final class UpdateTabsRunnable implements Runnable {
    public UpdateTabsRunnable(final HeadViewMessage outer,
                              final List tabs) {
        this.outer = outer;
        this.tabs = tabs;
    }

    @Override
    public final void run() {
        this.outer.mBinding.tabs.removeAllTabs();

        // The raw list is read as List<String>; a non-String element throws ClassCastException
        // here.
        for (final String next : (List<String>) this.tabs) {
            this.outer.mBinding.tabs.addTab(this.outer.createTab(next));
        }
    }

    public final HeadViewMessage outer;
    public final List tabs;
}
