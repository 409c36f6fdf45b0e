/*
 * Abstract view-holder for a web page screen: it keeps a nested ToolbarTitleBinding as the action
 * bar and a FrameLayout container, both passed in by a concrete binding.
 */
package app.databinding;

import android.view.View;
import android.webkit.WebView;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class WebContainerBinding extends ViewDataBinding {

  @NonNull
  public final ToolbarTitleBinding actionBar;

  @NonNull
  public final FrameLayout container;

  public WebContainerBinding(Object _bindingComponent,View _root,int _localFieldCount,ToolbarTitleBinding actionBar,FrameLayout container,WebView webView,FrameLayout webContentFrame){
    super(_bindingComponent,_root,_localFieldCount);
    this.actionBar=actionBar;
    this.container=container;
  }
}
