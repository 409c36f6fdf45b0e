/*
 * Scroll listener attached to the detail page's scroll view; it holds the fragment it belongs to.
 */
package app.anchor.mine;

import com.galtavik.happy.ui.widgets.ObservableScrollView;

public class ScrollChangeListener implements ObservableScrollView.ScrollListener {
    public final UserDetailFragment fragment;

    public ScrollChangeListener(UserDetailFragment userDetailFragment) {
        this.fragment = userDetailFragment;
    }
}
