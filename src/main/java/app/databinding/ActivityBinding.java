/*
 * Holds the view references of a web game room: a web view inside a SwipeRefreshLayout, topped by
 * an ActivityViewHeader toolbar, with a progress bar, a refresh button and an EmptyView for
 * errors. A subclass resolves the views and hands them to the constructor, which keeps each in a
 * final field. No state or behaviour beyond these references lives here.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Base of the web game room layout: a web view under a toolbar, with progress, refresh and error views.
 */
public abstract class ActivityBinding extends ViewDataBinding {

    @NonNull
    public final android.widget.Space statusBar;

    @NonNull
    public final android.webkit.WebView webView;

    @NonNull
    public final android.widget.Space topBar;

    @NonNull
    public final com.galtavik.happy.module.chat.header.ActivityViewHeader toolbar;

    @NonNull
    public final android.widget.ProgressBar progressBar;

    @NonNull
    public final android.widget.ImageView refreshButton;

    @NonNull
    public final com.galtavik.happy.ui.widgets.EmptyView errorView;

    @NonNull
    public final androidx.swiperefreshlayout.widget.SwipeRefreshLayout webContainer;

    /**
     * Arguments map one to one, in order, onto the fields. statusBar and topBar share the Space
     * type, so an argument order mix-up compiles silently and only shows as wrong spacing on
     * screen.
     */
    public ActivityBinding(Object _bindingComponent, View _root, int _localFieldCount,
            android.widget.Space statusBar,
            android.webkit.WebView webView,
            android.widget.Space topBar,
            com.galtavik.happy.module.chat.header.ActivityViewHeader toolbar,
            android.widget.ProgressBar progressBar,
            android.widget.ImageView refreshButton,
            com.galtavik.happy.ui.widgets.EmptyView errorView,
            androidx.swiperefreshlayout.widget.SwipeRefreshLayout webContainer) {
        // The base class is initialised first with the component, root and local field count, as
        // every ViewDataBinding constructor must do.
        super(_bindingComponent, _root, _localFieldCount);
        this.statusBar = statusBar;
        this.webView = webView;
        this.topBar = topBar;
        this.toolbar = toolbar;
        this.progressBar = progressBar;
        this.refreshButton = refreshButton;
        this.errorView = errorView;
        this.webContainer = webContainer;
    }
}
