/*
 * Abstract binding for a web game screen: start button, header space, web view, progress bar,
 * empty view, swipe-refresh container and content layout, plus a click listener that
 * GameWebFragmentBinding stores and applies to the start button in executeBindings.
 */
package app.databinding;

import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.Space;

import androidx.databinding.ViewDataBinding;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.galtavik.happy.ui.widgets.EmptyView;

public abstract class WebGameBinding extends ViewDataBinding {
    public final Button startButton;
    public final Space headSpace;
    public final WebView gameView;
    public final ProgressBar progressBar;
    public final EmptyView viewEmpty;
    public final LinearLayout webLayout;
    public final SwipeRefreshLayout viewRoot;
    public View.OnClickListener clickListener;

    public abstract void setClickListener(View.OnClickListener listener);

    /**
     * Of the two Space arguments the second becomes headSpace; GameWebFragmentBinding passes slot
     * 6 first and slot 2 second.
     */
    public WebGameBinding(Object obj, View view, int i, Button button, Space space, WebView webView, Space space2, ProgressBar progressBar, EmptyView emptyView, SwipeRefreshLayout swipeRefreshLayout, LinearLayout linearLayout) {
        super(obj, view, i);
        this.startButton = button;
        this.gameView = webView;
        this.headSpace = space2;
        this.progressBar = progressBar;
        this.viewEmpty = emptyView;
        this.viewRoot = swipeRefreshLayout;
        this.webLayout = linearLayout;
    }
}
