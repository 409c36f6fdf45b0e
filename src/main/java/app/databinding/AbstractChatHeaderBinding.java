/*
 * Holds the view references of a page that shows web content under a MessageChatHeader title bar,
 * with a swipe-to-refresh container around the web view, a progress bar, a refresh button and an
 * EmptyView for the load status. A concrete subclass finds these views and passes them to the
 * constructor. The constructor stores each one once in a final field, and nothing in this class
 * reads or replaces them afterwards.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Base of the activity page layout: a web view under a title bar, with progress, refresh and status views.
 */
public abstract class AbstractChatHeaderBinding extends ViewDataBinding {

    @NonNull
    public final android.widget.Space headerView;

    @NonNull
    public final android.webkit.WebView webView;

    @NonNull
    public final android.widget.Space topView;

    @NonNull
    public final com.galtavik.happy.module.chat.header.MessageChatHeader titleBar;

    @NonNull
    public final android.widget.ProgressBar progressBar;

    @NonNull
    public final android.widget.ImageView refreshButton;

    @NonNull
    public final com.galtavik.happy.ui.widgets.EmptyView loadStatusView;

    @NonNull
    public final androidx.swiperefreshlayout.widget.SwipeRefreshLayout webContainer;

    /**
     * The views arrive in the same order as the fields and are stored unchanged. headerView and
     * topView are both Space, so a subclass that swaps them still compiles but binds the wrong
     * view.
     */
    public AbstractChatHeaderBinding(Object _bindingComponent, View _root, int _localFieldCount,
            android.widget.Space headerView,
            android.webkit.WebView webView,
            android.widget.Space topView,
            com.galtavik.happy.module.chat.header.MessageChatHeader titleBar,
            android.widget.ProgressBar progressBar,
            android.widget.ImageView refreshButton,
            com.galtavik.happy.ui.widgets.EmptyView loadStatusView,
            androidx.swiperefreshlayout.widget.SwipeRefreshLayout webContainer) {
        // ViewDataBinding takes the binding component, the root view and the count of observed
        // local fields, and Java requires it to be set up before any field here is assigned.
        super(_bindingComponent, _root, _localFieldCount);
        this.headerView = headerView;
        this.webView = webView;
        this.topView = topView;
        this.titleBar = titleBar;
        this.progressBar = progressBar;
        this.refreshButton = refreshButton;
        this.loadStatusView = loadStatusView;
        this.webContainer = webContainer;
    }
}
