/*
 * Collects the seven id-bearing views of the game screen in one mapBindings walk and casts each
 * into a final field, so the screen's code reaches the web view, refresh layout, progress bar and
 * error view without lookups. The root is tagged with this binding. Because no variables exist,
 * every rebind it schedules finds nothing pending.
 */
package com.galtavik.happy.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.webkit.WebView;
import android.widget.ProgressBar;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.galtavik.happy.module.chat.header.MessageChatHeader;
import com.galtavik.happy.ui.widgets.TipsView;
import com.live.veegopro.chat.R;

/**
 * Binding of the game page (layout "am"): status bar and header spacers, title bar, load progress,
 * the pull-to-refresh web view and the error view. Nothing is bound from variables.
 */
public class GameActivityBinding extends ViewDataBinding {
    public static final SparseIntArray sViewIds = new SparseIntArray();
    static {
        sViewIds.put(R.id.status_bar_view, 1);
        sViewIds.put(R.id.header_view, 2);
        sViewIds.put(R.id.title_bar, 3);
        sViewIds.put(R.id.progress_bar, 4);
        sViewIds.put(R.id.refresh_layout, 5);
        sViewIds.put(R.id.web_view, 6);
        sViewIds.put(R.id.error_view, 7);
    }

    public final View statusBarView;
    public final View headerView;
    public final MessageChatHeader titleBar;
    public final ProgressBar progressBar;
    public final SwipeRefreshLayout refreshLayout;
    public final WebView webView;
    public final TipsView errorView;

    public GameActivityBinding(DataBindingComponent bindingComponent, View root) {
        // Eight slots: the root plus ids 1 to 7 from sViewIds.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, null, sViewIds));
    }

    private GameActivityBinding(DataBindingComponent bindingComponent, View root, Object[] views) {
        super(bindingComponent, root, 0);
        statusBarView = (View) views[1];
        headerView = (View) views[2];
        titleBar = (MessageChatHeader) views[3];
        progressBar = (ProgressBar) views[4];
        // Typed as the androidx SwipeRefreshLayout, so a layout using another refresh class under
        // this id fails this cast with ClassCastException.
        refreshLayout = (SwipeRefreshLayout) views[5];
        webView = (WebView) views[6];
        // As with each slot, an id missing from the inflated layout leaves its array entry null,
        // so the field becomes null instead of failing here.
        errorView = (TipsView) views[7];
        ((View) views[0]).setTag(null);
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void executeBindings() {
    }

    @Override
    public boolean hasPendingBindings() {
        // False makes executePendingBindings stop before executeBindings.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }

    @Override
    public void invalidateAll() {
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
