/*
 * Fragment hosting a WebView that opens a URL taken from its arguments, by POST when body bytes
 * are supplied. configureWebView prepares both the main view and every popup window, and the
 * popups are placed in windowContainer. A chrome client handles creating and closing windows and
 * showing JavaScript alerts. A view client drives the progress indicator and sends non-web links
 * to other apps as browsable intents. The back check goes back through web history first, and
 * onDestroy tears down the main view and the popup container.
 */
package app.ui.visibility;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;

import app.main.core.module.util.ChatHelper;
import app.dialog2.DismissCheck;

import com.live.veegopro.chat.R;

public class WebViewFragment extends Fragment implements DismissCheck {
    public static final int DEFAULT_FLAG = 0;

    public View progressBar;
    public WebView webView;
    public FrameLayout windowContainer;
    /**
     * Set from EXTRA_URL in processArguments; nothing loads while it is null or empty.
     */
    public String url;
    /**
     * When this is not null, the page is requested by POST with these bytes as the body instead of
     * by GET.
     */
    public byte[] postData;

    /**
     * Needs progressBar and webView to be bound already, as onCreateView does before calling this.
     */
    public void processArguments(Bundle args) {
        if (args != null) {
            this.url = args.getString("EXTRA_URL");
            this.postData = args.getByteArray("extra_data");
        }
        // The indicator is shown even when no URL will load; only onPageFinished hides it again.
        this.progressBar.setVisibility(View.VISIBLE);
        if (!TextUtils.isEmpty(this.url)) {
            String msg = "processArgument " + this.url + " postData " + this.postData;
            if (this.postData != null) {
                this.webView.postUrl(this.url, this.postData);
            } else {
                this.webView.loadUrl(this.url);
            }
        }
    }

    @Override
    public boolean canDismiss() {
        // Returning true tells the caller that web history used up the back action, and false lets
        // it dismiss; for example, after following two links the first two calls go back and the
        // third returns false.
        if (this.webView.canGoBack()) {
            this.webView.goBack();
            return true;
        }
        return false;
    }

    /**
     * Clears cache and, for the main WebView, all cookies, then enables JavaScript, DOM storage,
     * cookies and multiple windows; popup windows are configured through this same method.
     */
    public final void configureWebView(WebView view) {
        WebView wv = view;
        // The cache is cleared on every configure, including once for each popup window.
        view.clearCache(true);
        if (view != webView) {
            // Popup windows share the page's session, so cookies are kept.
        } else if (Build.VERSION.SDK_INT >= 22) {
            // On API 22 and later, cookies are removed through CookieManager directly, and flush
            // writes the removal to storage.
            CookieManager.getInstance().removeAllCookies(null);
            CookieManager.getInstance().flush();
        } else {
            // On older releases, CookieSyncManager is started around the removals and synced
            // afterwards so that they reach storage.
            CookieSyncManager syncManager = CookieSyncManager.createInstance(view.getContext());
            syncManager.startSync();
            CookieManager manager = CookieManager.getInstance();
            manager.removeAllCookie();
            manager.removeSessionCookie();
            syncManager.stopSync();
            syncManager.sync();
        }
        view.getSettings().setDomStorageEnabled(true);
        // Cookies, including third-party cookies for this view, are accepted again after the wipe,
        // so the new session can set its own.
        CookieManager.getInstance().setAcceptCookie(true);
        CookieManager.getInstance().setAcceptThirdPartyCookies(view, true);

        wv.getSettings().setLoadsImagesAutomatically(true);
        wv.getSettings().setLoadWithOverviewMode(true);
        wv.getSettings().setSupportZoom(true);
        wv.getSettings().setBuiltInZoomControls(true);
        wv.getSettings().setUseWideViewPort(true);
        wv.getSettings().setDefaultTextEncodingName("UTF-8");
        // Together with support for multiple windows, this sends window.open calls and links that
        // target a new window to onCreateWindow instead of loading them in place.
        wv.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        wv.getSettings().setSupportMultipleWindows(true);
        wv.getSettings().setJavaScriptEnabled(true);
        wv.setWebChromeClient(new WebChromeClient() {
            // Holds only the most recently created popup, and that is the one onCloseWindow
            // removes.
            public WebView childWindow;
            @Override
            @SuppressLint("JavascriptInterface")
            public boolean onCreateWindow(WebView view, boolean isDialog, boolean isUserGesture, Message resultMsg) {
                // Each popup is a new WebView added as a child of windowContainer.
                childWindow = new WebView(getContext());
                windowContainer.addView(childWindow);

                // When a subclass supplies an interface object, popup pages can reach it under the
                // JavaScript name callback; the main view registers none here.
                if (createJsInterface() != null) {
                    childWindow.addJavascriptInterface(createJsInterface(), "callback");
                }
                // The recursive call gives the popup the same settings and clients, so it can open
                // popups of its own; because it is not webView, cookies are left in place.
                configureWebView(childWindow);
                // Passing the new view back through the transport and sending the message lets
                // WebView load the popup's content into it; returning true confirms that a window
                // was created.
                WebView.WebViewTransport transport = (WebView.WebViewTransport) resultMsg.obj;
                transport.setWebView(childWindow);
                resultMsg.sendToTarget();
                return true;
            }

            @Override
            public void onCloseWindow(WebView window) {
                super.onCloseWindow(window);
                // Detaches the tracked popup from the container; nothing is removed if no popup
                // was ever created.
                if (childWindow != null) {
                    windowContainer.removeView(childWindow);
                }
            }

            @Override
            public boolean onJsAlert(WebView view, String url, String message, final JsResult result) {
                // Shows the page's alert text in a dialog that cannot be cancelled and confirms
                // the JsResult only when OK is tapped, so the page's script waits until then;
                // returning true tells WebView the alert is handled.
                new AlertDialog.Builder(getActivity())
                        .setMessage(message)
                        .setCancelable(false)
                        .setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                result.confirm();
                            }
                        })
                        .show();
                return true;
            }

            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
            }
        });
        view.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                // This client is set on the main view and on each popup, so any of them finishing
                // a page hides the bar.
                progressBar.setVisibility(View.GONE);
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                progressBar.setVisibility(View.VISIBLE);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // A null URL is left to WebView's default handling.
                if (url == null) {
                    return false;
                }

                // http and https links load in the same view that requested them.
                if (url.startsWith("http://") || url.startsWith("https://")) {
                    view.loadUrl(url);
                    return true;
                }

                // The android-app scheme flag is added only on API 22 and later, so intent: URIs
                // parse on every version while android-app: URIs need the newer flag.
                int flag = Build.VERSION.SDK_INT >= 22
                        ? Intent.URI_INTENT_SCHEME | Intent.URI_ANDROID_APP_SCHEME
                        : Intent.URI_INTENT_SCHEME;
                Intent intent = null;
                try {
                    // A malformed URI leaves intent null, and the method returns false so WebView
                    // handles the URL itself.
                    intent = Intent.parseUri(url, flag);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                if (intent == null) {
                    return false;
                }
                // Adding CATEGORY_BROWSABLE and clearing the explicit component and selector means
                // only apps that accept browser links can receive the intent, not a specific
                // component named in the URI.
                intent.addCategory(Intent.CATEGORY_BROWSABLE);
                intent.setComponent(null);
                intent.setSelector(null);
                // URI permission grant flags carried in the link are removed, so the launched app
                // gets no read, write, persistable or prefix grants through this intent.
                intent.setFlags(intent.getFlags() & ~(Intent.FLAG_GRANT_READ_URI_PERMISSION
                        | Intent.FLAG_GRANT_WRITE_URI_PERMISSION
                        | Intent.FLAG_GRANT_PERSISTABLE_URI_PERMISSION
                        | Intent.FLAG_GRANT_PREFIX_URI_PERMISSION));
                // If starting the activity fails, for example because no app handles the intent,
                // the exception is printed and false is returned, leaving the URL to WebView.
                try {
                    WebViewFragment.this.startActivity(intent);
                    return true;
                } catch (Exception e) {
                    e.printStackTrace();
                    return false;
                }
            }
        });
    }

    /**
     * Hook for subclasses: the returned object is registered on each popup window under the name
     * callback, and null registers nothing.
     */
    public Object createJsInterface() {
        return null;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
         try {
             // With a null parent, the root's layout_ attributes are not applied; the fragment
             // manager adds the view afterward.
             View layout = inflater.inflate(R.layout.webview_layout, null);
             progressBar = layout.findViewById(R.id.progress_bar);
             webView = layout.findViewById(R.id.wv_content);
             windowContainer = layout.findViewById(R.id.wv_window_container);
             // Configuration must come before processArguments so that the first load already uses
             // these settings and clients.
             configureWebView(webView);
             processArguments(getArguments());
             return layout;
         } catch (Exception e) {
             // Any failure while building the view finishes a live host activity and returns an
             // empty view, so the fragment still returns a view.
             if (ChatHelper.isActivityAlive(getActivity())) {
                 getActivity().finish();
             }
             return new View(getContext());
         }
    }

    /**
     * Detaches and destroys a WebView; for a container, detaches each child and destroys the
     * children that are WebViews; any other view is only detached from its parent.
     */
    public final void releaseViews(View v) {
        if (v == null) {
            return;
        }
        if (v instanceof WebView) {
            WebView wv = (WebView)v;
            ViewGroup vg = (ViewGroup) wv.getParent();
            if (vg != null) {
                vg.removeView(wv);
            }
            // Removing it from its parent before destroy keeps the destroyed view out of the view
            // hierarchy.
            wv.removeAllViews();
            wv.destroy();
        } else if (v instanceof ViewGroup) {
            ViewGroup vg = (ViewGroup) v;
            if (vg.getChildCount() > 0) {
                // Walks the children from the end so that removing one does not shift the indices
                // still to be visited.
                for (int i = vg.getChildCount(); i >= 0; i--) {
                    View child = vg.getChildAt(i);
                    if (child instanceof WebView) {
                        WebView wv = (WebView)child;
                        if (wv != null) {
                            ViewGroup vg2 = (ViewGroup) wv.getParent();
                            if (vg2 != null) {
                                vg2.removeView(wv);
                            }
                            wv.removeAllViews();
                            wv.destroy();
                        }
                    } else if (child != null) {
                        ViewGroup vg2 = (ViewGroup) child.getParent();
                        if (vg2 != null) {
                            vg2.removeView(child);
                        }
                    }
                }
            }
        } else {
            ViewGroup vg = (ViewGroup) v.getParent();
            if (vg != null) {
                vg.removeView(v);
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The main view is released first, then the popup container, so any popup WebViews still
        // attached are destroyed as well.
        releaseViews(this.webView);
        releaseViews(this.windowContainer);
    }
}
